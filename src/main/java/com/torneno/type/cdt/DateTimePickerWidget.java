/*
 * Models the bare input part of a date-and-time picker as a JAXB-mapped bean, with all state held
 * as named properties in the store inherited from Component. It carries the picker's value,
 * placeholders, today and none labels, three validation lists, saveInto and actions, but no label,
 * instructions, label position, help tooltip or accessibility text. Setters write properties that
 * getters read back, and equals, hashCode and isValid are all computed from those reads. JAXB
 * builds instances through ObjectFactory.createDateTimePickerWidget and writes elements in
 * propOrder.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DateTimePickerWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="dateTimePickerWidget", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(
    name="DateTimePickerWidget",
    namespace="http://www.talsatra.com/ae/types/2009",
    propOrder={
      "required",
      "readOnly",
      "disabled",
      "value",
      "datePlaceholder",
      "timePlaceholder",
      "todayLabel",
      "noneLabel",
      "validations",
      "dateValidations",
      "timeValidations",
      "saveInto",
      "actions"
    },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDateTimePickerWidget"
)
public class DateTimePickerWidget extends Component implements HasDisabled, HasReadOnly,
       HasRequired, HasValidations {

  // Wraps an existing typed value; the provider is what getDatatypeProvider later supplies to
  // create and to new validation messages.
  public DateTimePickerWidget(final TypedValue value, ExtendedDataTypeProvider xtypes) {
    super(value, xtypes);
  }
  public DateTimePickerWidget(final IsTypedValue value, ExtendedDataTypeProvider xtypes) {
    super(value, xtypes);
  }
  
  public DateTimePickerWidget(final ExtendedDataTypeProvider xtypes) {
    // Builds an empty widget by resolving its datatype from DateTimePickerWidgetConstants.QNAME,
    // so the provider must know that qualified name.
    super(xtypes.getTypeByQualifiedName(DateTimePickerWidgetConstants.QNAME), xtypes);
  }

  // Protected so subclasses can supply their own datatype instead of the QNAME lookup.
  protected DateTimePickerWidget(final Datatype datatype, ExtendedDataTypeProvider xtypes) {
    super(datatype, xtypes);
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }
  @Override
  public boolean isRequired() {
    // A missing property reads as false, so a new widget is optional, editable and enabled until a
    // setter changes it.
    return getProperty("required", false);
  }

  public void setReadOnly(boolean readOnly) {
    setProperty("readOnly", readOnly);
  }
  @Override
  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }
  @Override
  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  // Accepts any object; with no XML adapter on getValue, how the value is serialized depends on
  // the runtime type stored.
  public void setValue(Object value) {
    setProperty("value", value);
  }
  public Object getValue() {
    return getProperty("value");
  }

  public void setDatePlaceholder(String datePlaceholder) {
    setProperty("datePlaceholder", datePlaceholder);
  }
  public String getDatePlaceholder() {
    return getStringProperty("datePlaceholder");
  }

  public void setTimePlaceholder(String timePlaceholder) {
    setProperty("timePlaceholder", timePlaceholder);
  }
  public String getTimePlaceholder() {
    return getStringProperty("timePlaceholder");
  }

  public void setTodayLabel(String todayLabel) {
    setProperty("todayLabel", todayLabel);
  }

  public String getTodayLabel() {
    return getStringProperty("todayLabel");
  }

  public void setNoneLabel(String noneLabel) {
    setProperty("noneLabel", noneLabel);
  }

  public String getNoneLabel() {
    return getStringProperty("noneLabel");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }
  @Override
  @XmlElement(nillable=false)
  public List<ValidationMessage> getValidations() {
    // With nillable=false, a null list is omitted from the XML; the date and time lists behave the
    // same, while saveInto uses nillable=true and is written as an explicit nil.
    return getListProperty("validations");
  }

  public void setDateValidations(List<ValidationMessage> validations) {
    // Stored separately from the general validations; isValid does not read this list or the time
    // list.
    setProperty("dateValidations", validations);
  }
  @XmlElement(nillable=false)
  public List<ValidationMessage> getDateValidations() {
    return getListProperty("dateValidations");
  }

  public void setTimeValidations(List<ValidationMessage> validations) {
    setProperty("timeValidations", validations);
  }
  @XmlElement(nillable=false)
  public List<ValidationMessage> getTimeValidations() {
    return getListProperty("timeValidations");
  }

  public void
  setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }
  // Carries no @Override, unlike the other two classes, since this class implements none of the
  // interfaces those declare it through; the XML mapping is the same.
  @XmlElement(nillable=true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same twelve properties that equals compares; saveInto is in neither, so widgets
    // that differ only in saveInto are equal and hash alike.
    return hash(isRequired()
                      , isReadOnly()
                      , isDisabled()
                      , getValue()
                      , getDatePlaceholder()
                      , getTimePlaceholder()
                      , getTodayLabel()
                      , getNoneLabel()
                      , getValidations()
                      , getDateValidations()
                      , getTimeValidations()
                      , getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // The instanceof test also rejects null, and it runs before the identity shortcut; a subclass
    // instance is compared property by property.
    if( !(obj instanceof DateTimePickerWidget) ) {
      return false;
    }
    if( this == obj ) {
      return true;
    }

    final DateTimePickerWidget other = (DateTimePickerWidget) obj;
    return equal(isRequired(), other.isRequired()) &&
           equal(isReadOnly(), other.isReadOnly()) &&
           equal(isDisabled(), other.isDisabled()) &&
           equal(getValue(), other.getValue()) &&
           equal(getDatePlaceholder(), other.getDatePlaceholder()) &&
           equal(getTimePlaceholder(), other.getTimePlaceholder()) &&
           equal(getTodayLabel(), other.getTodayLabel()) &&
           equal(getNoneLabel(), other.getNoneLabel()) &&
           equal(getValidations(), other.getValidations()) &&
           equal(getDateValidations(), other.getDateValidations()) &&
           equal(getTimeValidations(), other.getTimeValidations()) &&
           equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this widget's provider; the result is cast to whatever T
    // the caller expects, so a wrong T fails at the call site.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // Only the general list is consulted; date and time validation messages do not affect the
    // result.
    final List<ValidationMessage> validations = getValidations();
    if (validations == null || validations.isEmpty()) {
      // A null or empty list counts as valid; otherwise the loop returns false at the first
      // failing message, e.g. [invalid, valid] stops after one check.
      return true;
    }

    final Iterator<ValidationMessage> i = validations.iterator();
    while (i.hasNext()) {
      if (!i.next().isValid()) {
        return false;
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage message) {
    // Appends to whatever list getListProperty returns for "validations".
    getValidations().add(message);
  }

  public void addValidationMessage(String message) {
    // Wraps plain text in a new ValidationMessage built with this widget's provider, then reuses
    // the overload above.
    ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
    validationMessage.message(message);
    addValidationMessage(validationMessage);
  }
}
