/*
 * Binds a social task link, made of a label, an id and a list of actions, to a typed value whose
 * fields are named properties in the inherited store. JAXB maps each accessor pair to an element
 * in label, id, actions order, and equality and hashing compare those three values together so
 * they stay consistent.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoSocialTaskLinkConstants;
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
@XmlType(name = "TempoSocialTaskLink", factoryClass = ObjectFactory.class, factoryMethod = "createTempoSocialTaskLink", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"label","id","actions"})
@XmlRootElement(name = "tempoSocialTaskLink", namespace = "http://www.talsatra.com/ae/types/2009")
public class TempoSocialTaskLink extends Component implements HasLabel {

  public TempoSocialTaskLink(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public TempoSocialTaskLink(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Resolves the datatype by this type's qualified name before delegating to the parent
  // constructor.
  public TempoSocialTaskLink(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(TempoSocialTaskLinkConstants.QNAME), edtp);
  }

  protected TempoSocialTaskLink(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setId(String id) {
    setProperty("id", id);
  }

  // Id is the required element; label has no such mark and may be left out of the XML.
  @XmlElement(required = true)
  public String getId() {
    return getStringProperty("id");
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
    // Hashes the same fields equals compares, in the same order, so equal links give equal hash
    // codes.
    return hash(getLabel(), getId(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TempoSocialTaskLink)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    TempoSocialTaskLink other = (TempoSocialTaskLink) obj;
    return equal(getLabel(), other.getLabel()) && equal(getId(), other.getId()) && equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
