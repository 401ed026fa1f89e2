/*
 * Models a component with an alignment plus lists of links and actions, all stored as named
 * properties in the Component superclass. The alignment is kept as its enum name string, so the
 * stored form is text while callers see ComponentAlign. JAXB maps the three getter/setter pairs in
 * propOrder sequence, and equals and hashCode compare the same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.HasLinks;
import com.torneno.core.expr.portable.cdt.LinkGroupConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the concrete type {@code LinkGroup}.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "linkGroup", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "LinkGroup", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLinkGroup", propOrder = { "align", "links", "actions"})
public class LinkGroup extends Component implements HasLinks, LinkKind {

  public LinkGroup(TypedValue tv, ExtendedDataTypeProvider datatypes) {
    super(tv, datatypes);
  }

  public LinkGroup(IsTypedValue itv, ExtendedDataTypeProvider datatypes) {
    super(itv, datatypes);
  }

  public LinkGroup(ExtendedDataTypeProvider datatypes) {
    // Resolves the datatype under LinkGroupConstants.QNAME in the given provider before passing it
    // to the superclass.
    super(datatypes.getTypeByQualifiedName(LinkGroupConstants.QNAME), datatypes);
  }

  protected LinkGroup(Datatype datatype, ExtendedDataTypeProvider datatypes) {
    super(datatype, datatypes);
  }

  public void setAlign(ComponentAlign align) {
    // Stores the constant's name, or null for a null align, so getAlign has to parse the string
    // back.
    setProperty("align", align != null ? align.name() : null);
  }

  @XmlElement(defaultValue = "START")
  public ComponentAlign getAlign() {
    // Reads with START's name as the fallback. A null or empty string gives null. A stored name
    // that matches no ComponentAlign constant makes valueOf throw IllegalArgumentException. For
    // example, a stored "START" returns ComponentAlign.START.
    String alignStr = getStringProperty("align", ComponentAlign.START.name());
    return isNullOrEmpty(alignStr) ? null : ComponentAlign.valueOf(alignStr);
  }

  @Override
  public void setLinks(List<Object> links) {
    setProperty("links", links);
  }

  // Unlike actions, links is nillable, so JAXB writes a null list as an explicit nil element
  // instead of omitting it.
  @Override
  @XmlElement(nillable = true)
  public List<Object> getLinks() {
    return getListProperty("links");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // getAlign parses the stored string on every call, so an unparsable stored name makes hashCode
  // and equals throw too.
  @Override
  public int hashCode() {
    return hash(
        getAlign(),
        getLinks(),
        getActions()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // Rejects null and non-LinkGroup objects before the identity shortcut; subclass instances pass
    // and are compared on align, links and actions only.
    if(!(obj instanceof LinkGroup)) {
      return false;
    }
    if(this == obj) {
      return true;
    }
    LinkGroup rhs = (LinkGroup) obj;
    return equal(getAlign(), rhs.getAlign())
        && equal(getLinks(), rhs.getLinks())
        && equal(getActions(), rhs.getActions());
  }

  @Override
  public <T> T create(IsTypedValue val) {
    return CdtModelFactory.create(val, getDatatypeProvider());
  }

}
