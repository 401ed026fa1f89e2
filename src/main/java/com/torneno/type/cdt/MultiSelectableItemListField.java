/*
 * Models a list field component from which several items can be selected. Choices supply the item
 * labels as strings, value holds the selected items as Longs, saveInto holds the Save objects
 * applied when a user selects, and actions holds the field's actions. These four are stored and
 * read through the inherited property storage under string keys. The working indicator style is
 * read separately, as a foreign attribute. equals and hashCode compare choices, value, actions and
 * the working indicator style, but not saveInto.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MultiSelectableItemListFieldConstants;
import com.torneno.core.expr.portable.cdt.ProducesValue;
import com.torneno.core.expr.portable.cdt.WorkingIndicatorStyle;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list field that allows selection of multiple values.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createMultiSelectableItemListField" , name = "MultiSelectableItemListField", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"choices", "value", "saveInto", "actions"})
@XmlRootElement(name = "multiSelectableItemListField", namespace = "http://www.talsatra.com/ae/types/2009")
public class MultiSelectableItemListField extends Component implements ProducesValue<List<Long>>, HasValue, HasWorkingIndicatorStyle {

  public MultiSelectableItemListField(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MultiSelectableItemListField(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MultiSelectableItemListField(ExtendedDataTypeProvider datatypeProvider) {
    // Builds an empty field from the datatype found under this component's qualified-name
    // constant.
    super(datatypeProvider.getTypeByQualifiedName(MultiSelectableItemListFieldConstants.QNAME), datatypeProvider);
  }

  protected MultiSelectableItemListField(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  /**
   * The list of choices to allow users to select.
   */
  public void setChoices(List<String> choices) {
    setProperty("choices", choices);
  }

  @XmlElement(nillable = true)
  public List<String> getChoices() {
    return getListProperty("choices");
  }

  /**
   * The selected items.
   */
  public void setValue(List<Long> value) {
    setProperty("value", value);
  }

  // Overrides the value accessor required by the implemented value interfaces and returns the list
  // typed as Long.
  @Override
  @XmlElement(nillable = false, type = java.lang.Long.class)
  public List<Long> getValue() {
    return getListProperty("value");
  }

  /**
   * The Save objects that are applied when a user selects an item.
   */
  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @Override
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  /**
   * The actions for this field.
   */
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * The working indicator to show when performing a server-side action.
   */
  private WorkingIndicatorStyle getWorkingIndicatorStyle() {
    // Passes null as the default to the public overload; equals and hashCode use this private
    // form.
    return getWorkingIndicatorStyle(null);
  }

  @Override
  public WorkingIndicatorStyle getWorkingIndicatorStyle(final WorkingIndicatorStyle workingIndicatorStyle) {
    // Reads the style as a foreign attribute rather than a property, matching it against all
    // WorkingIndicatorStyle constants and passing the caller's value as the default argument.
    return getEnumForeignAttribute("workingIndicatorStyle", workingIndicatorStyle, WorkingIndicatorStyle.values());
  }

  @Override
  public int hashCode() {
    // Leaves out getSaveInto, as equals does, so two fields that differ only in saveInto compare
    // equal and hash alike.
    return hash(getChoices(), getValue(), getActions(), getWorkingIndicatorStyle());
  }

  @Override
  public boolean equals(Object o) {
    // Null and other types fail this check before the identity shortcut.
    if (!(o instanceof MultiSelectableItemListField))
      return false;

    if (this == o)
      return true;

    MultiSelectableItemListField other = (MultiSelectableItemListField) o;
    return equal(getChoices(), other.getChoices()) &&
        equal(getValue(), other.getValue()) &&
        equal(getActions(), other.getActions()) &&
        equal(getWorkingIndicatorStyle(), other.getWorkingIndicatorStyle());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to the shared model factory with this component's datatype provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
