/*
 * Describes a grid link that names its target by a uuid string instead of the ProcessRef that
 * ProcessLink holds; it also stores a label, an actions list and a tooltip as named properties in
 * that XML order. getLabel and getActions satisfy supertype declarations. equals and hashCode
 * compare all four properties through their getters. create delegates to CdtModelFactory with the
 * instance's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessLinkByUuidConstants;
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
 * Grid link component that refers to its target by UUID.
 */

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessLinkByUuid", namespace = "http://www.vendor.example/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createProcessLinkByUuid", propOrder = {
  "uuid",
  "label",
  "actions",
  "tooltip"
})
@XmlRootElement(name = "processLinkByUuid", namespace = "http://www.vendor.example/ae/types/2009")
public class ProcessLinkByUuid extends Component implements GridLink {

  public ProcessLinkByUuid(final TypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessLinkByUuid(final IsTypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessLinkByUuid(final ExtendedDataTypeProvider edtp) {
    // Resolves the datatype under ProcessLinkByUuidConstants.QNAME from the provider, so the
    // provider must hold a type under that name.
    super(edtp.getTypeByQualifiedName(ProcessLinkByUuidConstants.QNAME), edtp);
  }

  protected ProcessLinkByUuid(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setUuid(String uuid) {
    setProperty("uuid", uuid);
  }

  // The uuid is stored and returned as a plain string; no format check happens here, so any text,
  // including null, passes through unchanged.
  public String getUuid() {
    return getStringProperty("uuid");
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  // Overrides a supertype declaration, so generic link handling reads the label through this
  // getter.
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    // nillable = false keeps the schema from allowing a nil actions element.
    return getListProperty("actions");
  }

  public void setTooltip(String tooltip) {
    setProperty("tooltip", tooltip);
  }

  public String getTooltip() {
    return getStringProperty("tooltip");
  }

  @Override
  public int hashCode() {
    // Uses the same four getters as equals, so equal instances produce the same hash code.
    return hash(getUuid(), getLabel(), getActions(), getTooltip());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof rejects null and every other class, including ProcessLink, before the identity
    // shortcut is tried.
    if (!(o instanceof ProcessLinkByUuid)) {
      return false;
    } else if (this == o) {
      return true;
    }
    ProcessLinkByUuid rhs = (ProcessLinkByUuid)o;
    return
      equal(getUuid(), rhs.getUuid()) &&
      equal(getLabel(), rhs.getLabel()) &&
      equal(getActions(), rhs.getActions()) &&
      equal(getTooltip(), rhs.getTooltip());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue typedValue) {
    // The unchecked cast means a wrong T fails with ClassCastException at the caller, not inside
    // this method.
    return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
