/*
 * Binds a settings link, holding a tab name and a list of actions, to a typed value through named
 * properties in the inherited store. JAXB maps the two accessor pairs to elements in tab, actions
 * order, and equality and hashing compare those same two values. It implements LinkKind rather
 * than HasLabel and carries no label.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.TempoSettingsLinkConstants;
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
@XmlType(name = "TempoSettingsLink", factoryClass = ObjectFactory.class, factoryMethod = "createTempoSettingsLink", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"tab","actions"})
@XmlRootElement(name = "tempoSettingsLink", namespace = "http://www.talsatra.com/ae/types/2009")
public class TempoSettingsLink extends Component implements LinkKind {

  public TempoSettingsLink(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public TempoSettingsLink(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public TempoSettingsLink(ExtendedDataTypeProvider edtp) {
    // Resolves the datatype by this type's qualified name from the provider, then delegates to the
    // parent constructor.
    super(edtp.getTypeByQualifiedName(TempoSettingsLinkConstants.QNAME), edtp);
  }

  protected TempoSettingsLink(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setTab(String tab) {
    setProperty("tab", tab);
  }

  // Has no XmlElement mark, so unlike actions the tab element is neither required nor declared
  // non-nillable in the schema.
  public String getTab() {
    return getStringProperty("tab");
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
    return hash(getTab(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TempoSettingsLink)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    TempoSettingsLink other = (TempoSettingsLink) obj;
    // Both tab and actions must match; two links with the same tab but different actions are
    // unequal.
    return equal(getTab(), other.getTab()) && equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
