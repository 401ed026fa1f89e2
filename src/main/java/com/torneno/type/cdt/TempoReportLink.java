/*
 * Binds a report link, made of a label, a URL stub and a list of actions, to a typed value whose
 * fields live in the inherited property store rather than in Java fields. Each setter writes a
 * named property and each getter reads it back. The JAXB annotations map those properties to XML
 * elements in label, urlstub, actions order. Equality and hashing use the same three getters, so
 * two distinct instances holding equal values count as equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoReportLinkConstants;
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
@XmlType(name = "TempoReportLink", factoryClass = ObjectFactory.class, factoryMethod = "createTempoReportLink", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"label","urlstub","actions"})
@XmlRootElement(name = "tempoReportLink", namespace = "http://www.talsatra.com/ae/types/2009")
public class TempoReportLink extends Component implements HasLabel {

  public TempoReportLink(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public TempoReportLink(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Resolves the datatype from the provider by this type's qualified name, so callers need no
  // Datatype in hand.
  public TempoReportLink(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(TempoReportLinkConstants.QNAME), edtp);
  }

  protected TempoReportLink(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setUrlstub(String urlstub) {
    setProperty("urlstub", urlstub);
  }

  // required = true makes the generated schema demand a urlstub element, while label carries no
  // such mark.
  @XmlElement(required = true)
  public String getUrlstub() {
    return getStringProperty("urlstub");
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
    // Hashes exactly the fields that equals compares, which keeps equal links giving equal hash
    // codes.
    return hash(getLabel(), getUrlstub(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails the instanceof test, so equals(null) returns false before the identity
    // check is reached.
    if (!(obj instanceof TempoReportLink)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    TempoReportLink other = (TempoReportLink) obj;
    return equal(getLabel(), other.getLabel()) && equal(getUrlstub(), other.getUrlstub()) && equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
