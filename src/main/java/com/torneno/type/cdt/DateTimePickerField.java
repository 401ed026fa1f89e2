/*
 * Models a combined date-and-time picker component as a JAXB-mapped bean, with all state held as
 * named properties in the store inherited from Component. Beyond the DateTimeField properties it
 * adds separate date and time placeholders, today and none labels, separate date and time
 * validation lists, a label position and a help tooltip. The value is held as a plain Object with
 * no XML adapter, so its serialized form depends on the runtime type stored. JAXB builds instances
 * through ObjectFactory.createDateTimePickerField and writes elements in propOrder. equals and
 * hashCode compare every property in that order except saveInto, and isValid reads only the
 * general validations list.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DateTimePickerFieldConstants;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.LabelPosition;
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
@XmlRootElement(name="dateTimePickerField", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(
    name="DateTimePickerField",
    namespace="http://www.talsatra.com/ae/types/2009",
    propOrder={
      "label",
      "instructions",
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
      "labelPosition",
      "actions",
      "helpTooltip",
      "accessibilityText"
    },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDateTimePickerField"
)
public class DateTimePickerField
    extends Component
    implements HasLabelPosition, DateTimeFieldLike<Object>, HasHelpTooltip, HasValidations {

  // Wraps an existing typed value; the provider is what getDatatypeProvider later supplies to
  // create and to new validation messages.
  public DateTimePickerField(final TypedValue value, ExtendedDataTypeProvider xtypes) {
    super(value, xtypes);
  }
  public DateTimePickerField(final IsTypedValue value, ExtendedDataTypeProvider xtypes) {
    super(value, xtypes);
  }
  
  public DateTimePickerField(final ExtendedDataTypeProvider xtypes) {
    // Builds an empty picker by resolving its datatype from DateTimePickerFieldConstants.QNAME, so
    // the provider must know that qualified name.
    super(xtypes.getTypeByQualifiedName(DateTimePickerFieldConstants.QNAME), xtypes);
  }

  // Protected so subclasses can pass their own datatype instead of the QNAME lookup.
  protected DateTimePickerField(final Datatype datatype, ExtendedDataTypeProvider xtypes) {
    super(datatype, xtypes);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }
  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }
  @Override
  public boolean isRequired() {
    // A missing property reads as false, so a new picker is optional, editable and enabled by
    // default.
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

  // Accepts any object because the picker's DateTimeFieldLike type argument is Object; nothing
  // here checks that a date-time is stored.
  public void setValue(Object value) {
    setProperty("value", value);
  }
  @Override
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
    // With nillable=false, a null list is omitted from the XML; the date and time lists below
    // follow the same rule, while saveInto uses nillable=true and appears as an explicit nil.
    return getListProperty("validations");
  }

  public void setDateValidations(List<ValidationMessage> validations) {
    // Kept apart from the general validations so date-part and time-part messages can be stored
    // separately; isValid does not read this list.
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

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }
  @Override
  @XmlElement(nillable=true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setLabelPosition(LabelPosition position) {
    // Stores the enum's name string rather than the enum itself; passing null stores null. For
    // example, LabelPosition.ABOVE is stored as "ABOVE".
    setProperty("labelPosition", (position != null) ? position.name() : null);
  }
  @Override
  @XmlElement(defaultValue="ABOVE")
  public LabelPosition getLabelPosition() {
    // getStringProperty falls back to ABOVE's name, matching the XML defaultValue on this getter.
    final String position = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    // A null or empty string yields null; any other string goes through LabelPosition.valueOf,
    // which throws IllegalArgumentException when the stored name matches no constant.
    return isNullOrEmpty(position) ? null : LabelPosition.valueOf(position);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setHelpTooltip(String helpTooltip) {
    setProperty("helpTooltip", helpTooltip);
  }
  @Override
  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

  public void setAccessibilityText(String accessibilityText) {
    setProperty("accessibilityText", accessibilityText);
  }

  public String getAccessibilityText() {
    return getStringProperty("accessibilityText");
  }

  @Override
  public int hashCode() {
    // Hashes the same seventeen properties that equals compares, so the hashCode contract holds;
    // saveInto is in neither, so pickers that differ only in saveInto are equal.
    return hash(getLabel()
                      , getInstructions()
                      , isRequired()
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
                      , getLabelPosition()
                      , getActions()
                      , getHelpTooltip()
                      , getAccessibilityText());
  }

  @Override
  public boolean equals(final Object obj) {
    // The instanceof test also rejects null, and it runs before the identity shortcut; a subclass
    // instance is compared property by property.
    if( !(obj instanceof DateTimePickerField)) {
      return false;
    }
    if( this == obj ) {
      return true;
    }

    final DateTimePickerField other = (DateTimePickerField) obj;
    // Comparisons go through the getters, so a missing boolean compares as false, and a label
    // position read back as ABOVE by default equals one set to ABOVE explicitly.
    return equal(getLabel(), other.getLabel()) &&
           equal(getInstructions(), other.getInstructions()) &&
           equal(isRequired(), other.isRequired()) &&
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
           equal(getLabelPosition(), other.getLabelPosition()) &&
           equal(getActions(), other.getActions()) &&
           equal(getHelpTooltip(), other.getHelpTooltip()) &&
           equal(getAccessibilityText(), other.getAccessibilityText());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this picker's provider; the result is cast to whatever T
    // the caller expects.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // Only the general list is checked, so messages stored in dateValidations or timeValidations
    // do not change the result.
    final List<ValidationMessage> validations = getValidations();
    if (validations == null || validations.isEmpty()) {
      // A null or empty list counts as valid; otherwise the loop returns false at the first
      // failing message, e.g. [valid, invalid] stops after the second check.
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
    // Appends to whatever list getListProperty returns for "validations", not to the date or time
    // lists.
    getValidations().add(message);
  }

  public void addValidationMessage(String message) {
    // Wraps plain text in a new ValidationMessage built with this picker's provider, then reuses
    // the overload above so both paths append the same way.
    ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
    validationMessage.message(message);
    addValidationMessage(validationMessage);
  }
}
