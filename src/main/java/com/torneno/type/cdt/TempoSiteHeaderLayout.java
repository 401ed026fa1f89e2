/*
 * Models a site header layout as a typed value holding a list of menu tabs, a user profile layout,
 * a list of actions and a context widget, each a named property in the inherited store. JAXB maps
 * the accessor pairs to elements in tabs, userProfileLayout, actions, contextWidget order.
 * Equality and hashing compare all four, so a change in any single tab or in the widget makes two
 * layouts unequal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.TempoSiteHeaderLayoutConstants;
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
@XmlType(name = "TempoSiteHeaderLayout", factoryClass = ObjectFactory.class, factoryMethod = "createTempoSiteHeaderLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"tabs","userProfileLayout","actions","contextWidget"})
@XmlRootElement(name = "tempoSiteHeaderLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class TempoSiteHeaderLayout extends Component implements IsLayout {

  public TempoSiteHeaderLayout(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public TempoSiteHeaderLayout(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public TempoSiteHeaderLayout(ExtendedDataTypeProvider edtp) {
    // Builds an instance of the datatype resolved from the provider by this type's qualified name.
    super(edtp.getTypeByQualifiedName(TempoSiteHeaderLayoutConstants.QNAME), edtp);
  }

  protected TempoSiteHeaderLayout(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setTabs(List<TempoSiteMenuTab> tabs) {
    setProperty("tabs", tabs);
  }

  // Tabs must appear in the schema and may not be nil; it is the only element here marked
  // required.
  @XmlElement(nillable = false, required = true)
  public List<TempoSiteMenuTab> getTabs() {
    return (List<TempoSiteMenuTab>) getListProperty("tabs");
  }

  public void setUserProfileLayout(UserProfileLayout userProfileLayout) {
    setProperty("userProfileLayout", userProfileLayout);
  }

  public UserProfileLayout getUserProfileLayout() {
    // Casts the stored property straight to UserProfileLayout, so a value of another type stored
    // under this name makes the cast throw ClassCastException.
    return (UserProfileLayout) getProperty("userProfileLayout");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return (List<Object>) getListProperty("actions");
  }

  public void setContextWidget(TypedValue contextWidget) {
    setProperty("contextWidget", contextWidget);
  }

  public TypedValue getContextWidget() {
    // Read through the typed-value accessor rather than cast to a model class, so the widget stays
    // a TypedValue of whatever type it holds.
    return getTypedValueProperty("contextWidget");
  }

  @Override
  public int hashCode() {
    return hash(getTabs(), getUserProfileLayout(), getActions(), getContextWidget());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TempoSiteHeaderLayout)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    TempoSiteHeaderLayout other = (TempoSiteHeaderLayout) obj;
    return equal(getTabs(), other.getTabs()) && equal(getUserProfileLayout(), other.getUserProfileLayout()) && equal(getActions(), other.getActions()) && equal(getContextWidget(), other.getContextWidget());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
