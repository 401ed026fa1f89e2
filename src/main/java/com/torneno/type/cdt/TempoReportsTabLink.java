/*
 * Binds a reports-tab link to a typed value. Label, view and actions are named properties in the
 * inherited store, set and read through accessor pairs that JAXB maps to XML elements in label,
 * view, actions order. A search query is also read, from a foreign attribute, and it joins those
 * three values in equality and hashing.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoReportsTabLinkConstants;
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
@XmlType(name = "TempoReportsTabLink", factoryClass = ObjectFactory.class, factoryMethod = "createTempoReportsTabLink", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"label","view","actions"})
@XmlRootElement(name = "tempoReportsTabLink", namespace = "http://www.talsatra.com/ae/types/2009")
public class TempoReportsTabLink extends Component implements HasLabel {

  public TempoReportsTabLink(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public TempoReportsTabLink(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Looks up the datatype registered under this type's qualified name before handing it to the
  // parent constructor.
  public TempoReportsTabLink(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(TempoReportsTabLinkConstants.QNAME), edtp);
  }

  protected TempoReportsTabLink(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setView(String view) {
    setProperty("view", view);
  }

  @XmlElement(required = true)
  public String getView() {
    return getStringProperty("view");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return (List<Object>) getListProperty("actions");
  }

  // Has no setter and is absent from propOrder, so property-based JAXB binding does not emit it as
  // an element; it only reads the foreign attribute named searchTerm.
  public String getSearchQuery() {
    return getForeignAttribute("searchTerm");
  }

  @Override
  public int hashCode() {
    // The search query is hashed with the three elements, matching equals, so two links alike in
    // label, view and actions but with searchTerm values of, say, a and b are unequal.
    return hash(getLabel(), getView(), getActions(), getSearchQuery());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TempoReportsTabLink)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    TempoReportsTabLink other = (TempoReportsTabLink) obj;
    return equal(getLabel(), other.getLabel()) && equal(getView(), other.getView()) && equal(getActions(), other.getActions()) && equal(getSearchQuery(), other.getSearchQuery());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
