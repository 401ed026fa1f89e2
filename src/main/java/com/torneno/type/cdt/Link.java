/*
 * Represents a hyperlink whose href, rel and title are XML attributes rather than elements. They
 * are stored through the inherited attribute accessors instead of the property store. Any other
 * attributes are exposed through the inherited foreign-attribute map, so the XML binding can read
 * them in and write them back out. Equality and hashing use only the three named attributes, so
 * foreign attributes never affect whether two links compare equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "link", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createLink", name = "Link", namespace = "http://www.talsatra.com/ae/types/2009")
public class Link
  extends GeneratedCdt
  implements com.torneno.type.cdt.LinkLike

{

  public Link(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public Link(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public Link(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(LinkConstants.QNAME), edtp);
  }

  protected Link(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  @XmlAnyAttribute
  public Map<QName, String> getForeignAttributes() {
    return super.getForeignAttributes();
  }

  public void setHref(String href) {
    setAttribute("href", href);
  }

  /**
   * href is marked required and typed as anyURI for the schema. The getter casts the stored
   * attribute to String, so a non-string value stored under href would throw ClassCastException.
   */
  @XmlAttribute(name = "href", required = true)
  @XmlSchemaType(name = "anyURI")
  public String getHref() {
    return (String) getAttribute("href");
  }

  public void setRel(String rel) {
    setAttribute("rel", rel);
  }

  @XmlAttribute(name = "rel")
  public String getRel() {
    return (String) getAttribute("rel");
  }

  public void setTitle(String title) {
    setAttribute("title", title);
  }

  @XmlAttribute(name = "title")
  public String getTitle() {
    return (String) getAttribute("title");
  }

  @Override
  public int hashCode() {
    // Hashes only the three named attributes, the same ones equals compares.
    return hash(getHref(), getRel(), getTitle());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Link)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    Link other = (Link) obj;
    return equal(getHref(), other.getHref()) &&
        equal(getRel(), other.getRel()) &&
        equal(getTitle(), other.getTitle());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }

}
