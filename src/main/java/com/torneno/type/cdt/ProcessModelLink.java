/*
 * Models a grid link to a process model as a Component that also implements GridLink. It holds
 * five named properties in the inherited property store: a process model reference, a label, an
 * untyped action list, a version string and a tooltip. The label and action getters are overrides,
 * so code written against the supertypes reads these same properties. Equality and hashing cover
 * all five values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessModelLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.ProcessModelRef;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processModelLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessModelLink",
  name = "ProcessModelLink",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "processModel",
    "label",
    "actions",
    "version",
    "tooltip"
  }
)
public class ProcessModelLink extends Component implements GridLink {

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessModelLink(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessModelLink(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  /**
   * Constructs a new instance of this CDT.
   */
  public ProcessModelLink(ExtendedDataTypeProvider edtp) {
    // Looks up the datatype by this type's qualified-name constant, so an empty link takes its
    // shape from the provider.
    super(edtp.getTypeByQualifiedName(ProcessModelLinkConstants.QNAME), edtp);
  }

  /**
   * Constructor to use when CDT extends another CDT.
   */
  protected ProcessModelLink(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setProcessModel(ProcessModelRef processModel) {
    setProperty("processModel", processModel);
  }

  public ProcessModelRef getProcessModel() {
    // The cast requires the stored value to be a ProcessModelRef or null.
    return (ProcessModelRef) getProperty("processModel");
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  // The list is untyped, so any element kind is accepted and nothing here checks what the actions
  // are.
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  // The non-nillable marker means XML binding omits a null action list instead of writing a nil
  // element.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setVersion(String version) {
    setProperty("version", version);
  }

  public String getVersion() {
    // The version is kept as a plain string, with no parsing or ordering applied.
    return getStringProperty("version");
  }

  public void setTooltip(String tooltip) {
    setProperty("tooltip", tooltip);
  }

  public String getTooltip() {
    return getStringProperty("tooltip");
  }

  @Override
  public int hashCode() {
    // The action list takes part in the hash, so two links with the same label but different
    // actions usually hash differently.
    return hash(
        getProcessModel(),
        getLabel(),
        getActions(),
        getVersion(),
        getTooltip());
  }

  @Override
  public boolean equals(Object other) {
    // A null argument fails this instanceof test, so equals returns false for it.
    if (!(other instanceof ProcessModelLink)) return false;
    if (this == other) return true;
    ProcessModelLink o = (ProcessModelLink) other;
    return equal(getProcessModel(), o.getProcessModel())
        && equal(getLabel(), o.getLabel())
        && equal(getActions(), o.getActions())
        && equal(getVersion(), o.getVersion())
        && equal(getTooltip(), o.getTooltip());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates creation to the shared factory with this instance's provider; the result is cast
    // unchecked to the caller's target type.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}
