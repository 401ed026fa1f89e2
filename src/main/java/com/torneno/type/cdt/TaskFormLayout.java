/*
 * Wraps a typed value of the TaskFormLayout datatype and exposes its fields as getters, each
 * reading one named field through inherited property helpers. Besides actions, the layout holds a
 * designer UI value, a rich text message for the task controls, and two separate lists of buttons.
 * A wrapper can be built from an existing typed value, from a datatype, or by looking the datatype
 * up through the provider.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The TaskFormLayout type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "TaskFormLayout", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createTaskFormLayout")
public class TaskFormLayout extends Component {

  public TaskFormLayout(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public TaskFormLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public TaskFormLayout(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "TaskFormLayout")), dataTypeProvider);
  }

  protected TaskFormLayout(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Returned as a plain Object because this getter applies no type to the designerUi field.
   */
  public Object getDesignerUi() {
    return getProperty("designerUi");
  }

  public RichTextDisplayField getTaskControlsMessage() {
    // The cast throws ClassCastException if the field holds anything other than a
    // RichTextDisplayField.
    return (RichTextDisplayField) getProperty("taskControlsMessage");
  }

  public List<ButtonWidget> getPrimaryTaskButtons() {
    // Primary and secondary buttons live in separate fields, read by the same list helper under
    // different keys.
    return getListProperty("primaryTaskButtons");
  }

  public List<ButtonWidget> getSecondaryTaskButtons() {
    return getListProperty("secondaryTaskButtons");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
