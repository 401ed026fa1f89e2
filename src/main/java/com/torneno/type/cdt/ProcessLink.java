/*
 * Describes a grid link whose target is a ProcessRef, with a label, a list of actions and a
 * tooltip stored as named properties and serialized in that order. getLabel and getActions satisfy
 * supertype declarations, and getProcess casts the stored value back to ProcessRef. equals and
 * hashCode both use all four properties. create builds new values through CdtModelFactory with
 * this instance's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.ProcessRef;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Grid link component that refers to a process by reference.
 */

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessLink", namespace = "http://www.vendor.example/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createProcessLink", propOrder = {
  "process",
  "label",
  "actions",
  "tooltip"
})
@XmlRootElement(name = "processLink", namespace = "http://www.vendor.example/ae/types/2009")
public class ProcessLink extends Component implements GridLink {

  public ProcessLink(final TypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessLink(final IsTypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessLink(final ExtendedDataTypeProvider edtp) {
    // Resolves the datatype under ProcessLinkConstants.QNAME from the provider before calling the
    // superclass, which ties the new link to that registered type.
    super(edtp.getTypeByQualifiedName(ProcessLinkConstants.QNAME), edtp);
  }

  protected ProcessLink(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setProcess(ProcessRef process) {
    setProperty("process", process);
  }

  // Casts the stored value to ProcessRef, so any other object under "process" fails with
  // ClassCastException.
  public ProcessRef getProcess() {
    return (ProcessRef)getProperty("process");
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  // Overrides a supertype declaration, so code that handles links generally reads the label
  // through this getter.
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

  // Returns the tooltip as a string through getStringProperty; it is part of the XML and of
  // equality, but it is not declared by a supertype.
  public String getTooltip() {
    return getStringProperty("tooltip");
  }

  @Override
  public int hashCode() {
    // Hashes the same four getters that equals compares, so equal links share a hash code.
    return hash(getProcess(), getLabel(), getActions(), getTooltip());
  }
  
  @Override
  public boolean equals(Object o) {
    // instanceof rejects null and other types first, and a ProcessLinkByUuid is never equal to a
    // ProcessLink because neither class extends the other.
    if (!(o instanceof ProcessLink)) {
      return false;
    } else if (this == o) {
      return true;
    }
    ProcessLink rhs = (ProcessLink)o;
    return
      equal(getProcess(), rhs.getProcess()) &&
      equal(getLabel(), rhs.getLabel()) &&
      equal(getActions(), rhs.getActions()) &&
      equal(getTooltip(), rhs.getTooltip());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue typedValue) {
    // The unchecked cast defers any type mismatch to the caller's assignment, where it throws
    // ClassCastException.
    return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
