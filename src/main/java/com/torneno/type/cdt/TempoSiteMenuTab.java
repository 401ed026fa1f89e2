/*
 * Represents a menu tab as a typed value holding a page link, a selected flag and a list of
 * actions, each a named property in the inherited store. JAXB maps the accessor pairs to elements
 * in link, isSelected, actions order, and the class serves both as a link holder and as a layout.
 * Equality and hashing compare the link, the flag and the actions together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.TempoSiteMenuTabConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "TempoSiteMenuTab", factoryClass = ObjectFactory.class, factoryMethod = "createTempoSiteMenuTab", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"link","isSelected","actions"})
@XmlRootElement(name = "tempoSiteMenuTab", namespace = "http://www.talsatra.com/ae/types/2009")
public class TempoSiteMenuTab extends Component implements HasLink, IsLayout {

  public TempoSiteMenuTab(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public TempoSiteMenuTab(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Resolves the datatype from the provider by this type's qualified name.
  public TempoSiteMenuTab(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(TempoSiteMenuTabConstants.QNAME), edtp);
  }

  protected TempoSiteMenuTab(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLink(SitePageLink link) {
    setProperty("link", link);
  }

  @Override
  @XmlElement(required = true)
  public SitePageLink getLink() {
    return (SitePageLink) getProperty("link");
  }

  public void setIsSelected(boolean isSelected) {
    // The primitive argument is autoboxed before it is stored as the property value.
    setProperty("isSelected", isSelected);
  }

  public boolean isIsSelected() {
    // Passes false as the default for getProperty and unboxes the result to a primitive boolean.
    return (boolean) getProperty("isSelected", false);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return (List<Object>) getListProperty("actions");
  }

  @Override
  public int hashCode() {
    return hash(getLink(), isIsSelected(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TempoSiteMenuTab)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    TempoSiteMenuTab other = (TempoSiteMenuTab) obj;
    // The selected flags are boxed for the equal helper, so a selected tab never equals an
    // unselected one with the same link and actions.
    return equal(getLink(), other.getLink()) && equal(isIsSelected(), other.isIsSelected()) && equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
