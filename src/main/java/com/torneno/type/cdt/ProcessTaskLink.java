/*
 * Exposes a ProcessTaskLink value as a Component whose fields are read by name from the wrapped
 * typed value. The getters turn the actions, label, task and opaqueTaskId properties into Java
 * types. create builds further values through CdtModelFactory with the same provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.ProcessTaskLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.TaskRef;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ProcessTaskLink type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessTaskLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createProcessTaskLink")
public class ProcessTaskLink extends Component implements HasLabel {

  public ProcessTaskLink(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public ProcessTaskLink(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public ProcessTaskLink(final ExtendedDataTypeProvider dataTypeProvider) {
    // Takes the qualified name from ProcessTaskLinkConstants instead of building one here, so it
    // stays tied to that shared constant.
    super(dataTypeProvider.getTypeByQualifiedName(ProcessTaskLinkConstants.QNAME), dataTypeProvider);
  }

  protected ProcessTaskLink(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    // Reads the list stored under "actions" in the wrapped value instead of relying on the
    // Component default.
    return getListProperty("actions");
  }

  public String getLabel() {
    return getStringProperty("label");
  }

  public TaskRef getTask() {
    // Casts the raw property, so a value under "task" that is not a TaskRef fails with
    // ClassCastException here, not when it is stored.
    return (TaskRef) getProperty("task");
  }

  public String getOpaqueTaskId() {
    return getStringProperty("opaqueTaskId");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
