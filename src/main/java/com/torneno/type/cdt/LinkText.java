/*
 * Holds a link's name, URL and title as string properties on the GeneratedCdt superclass, with one
 * key per property shared by its setter and getter. JAXB maps the three pairs in propOrder
 * sequence and marks url as required. equals and hashCode derive from the same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LinkTextConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the concrete type {@code LinkText}.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "linkText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "LinkText", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLinkText", propOrder = { "name", "url", "title"})
public class LinkText extends GeneratedCdt implements Formattable {

  public LinkText(TypedValue tv, ExtendedDataTypeProvider datatypes) {
    super(tv, datatypes);
  }

  public LinkText(IsTypedValue itv, ExtendedDataTypeProvider datatypes) {
    super(itv, datatypes);
  }

  public LinkText(ExtendedDataTypeProvider datatypes) {
    // Looks up the datatype under LinkTextConstants.QNAME in the given provider before handing it
    // to the superclass.
    super(datatypes.getTypeByQualifiedName(LinkTextConstants.QNAME), datatypes);
  }

  protected LinkText(Datatype datatype, ExtendedDataTypeProvider datatypes) {
    super(datatype, datatypes);
  }

  public void setName(String name) {
    // The key "name" must match the getter's key and the propOrder entry, or JAXB and equality
    // would see a different property.
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setUrl(String url) {
    setProperty("url", url);
  }

  // required = true marks the element in the XML mapping only; nothing here rejects a null url,
  // and the getter returns whatever is stored.
  @XmlElement(required = true)
  public String getUrl() {
    return getStringProperty("url");
  }

  public void setTitle(String title) {
    setProperty("title", title);
  }

  public String getTitle() {
    return getStringProperty("title");
  }

  // Must keep the same getters as equals so that equal instances produce equal hashes.
  @Override
  public int hashCode() {
    return hash(
        getName(),
        getUrl(),
        getTitle()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // Returns false for null and non-LinkText objects before the identity shortcut; otherwise
    // name, url and title are compared pairwise with equal.
    if(!(obj instanceof LinkText)) {
      return false;
    }
    if(this == obj) {
      return true;
    }
    LinkText rhs = (LinkText) obj;
    return equal(getName(), rhs.getName())
        && equal(getUrl(), rhs.getUrl())
        && equal(getTitle(), rhs.getTitle());
  }

  @Override
  public <T> T create(IsTypedValue val) {
    return CdtModelFactory.create(val, getDatatypeProvider());
  }

}
