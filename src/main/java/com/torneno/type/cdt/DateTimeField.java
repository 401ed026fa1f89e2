/*
 * Models a date-and-time input component as a JAXB-mapped bean whose state lives entirely in the
 * property store inherited from Component. Each setter writes a named property and each getter
 * reads it back, so the class declares no fields of its own. The propOrder list fixes the order of
 * XML elements, and JAXB builds instances through ObjectFactory.createDateTimeField. equals,
 * hashCode and isValid all read the same stored properties, so any setter call can change their
 * results.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.DateTimeFieldConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "dateTimeField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class,
      factoryMethod = "createDateTimeField",
          name = "DateTimeField",
     namespace = "http://www.talsatra.com/ae/types/2009",
     propOrder = {
      "label",
      "instructions",
      "required",
      "readOnly",
      "disabled",
      "value",
      "validations",
      "saveInto",
      "actions",
      "accessibilityText"
})
public class DateTimeField extends Component implements DateTimeFieldLike<Timestamp>, HasValidations {

  // Wraps an existing typed value; the provider is what getDatatypeProvider later supplies to
  // create and to new validation messages.
  public DateTimeField(final TypedValue value, final ExtendedDataTypeProvider xtypes) {
    super(value, xtypes);
  }

  public DateTimeField(final IsTypedValue value, final ExtendedDataTypeProvider xtypes) {
    super(value, xtypes);
  }

  // Builds an empty field by resolving this component's datatype from
  // DateTimeFieldConstants.QNAME, so the provider must know that qualified name.
  public DateTimeField(ExtendedDataTypeProvider xtypes) {
    super(xtypes.getTypeByQualifiedName(DateTimeFieldConstants.QNAME), xtypes);
  }

  // Protected so subclasses can supply their own datatype instead of the QNAME lookup.
  protected DateTimeField(final Datatype datatype, final ExtendedDataTypeProvider xtypes) {
    super(datatype, xtypes);
  }

  public void setLabel(final String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(final String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setRequired(final boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    // A missing property reads as the given default, so a fresh field is optional, editable and
    // enabled until setRequired, setReadOnly or setDisabled says otherwise.
    return getProperty("required", false);
  }

  public void setReadOnly(final boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  @Override
  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setDisabled(final boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setValue(final Timestamp value) {
    setProperty("value", value);
  }

  @Override
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getValue() {
    // The stored object is cast to Timestamp, so anything else stored under "value" fails here
    // with a ClassCastException; in XML the value is written as xs:dateTime through
    // TimestampAdapter.
    return (Timestamp) getProperty("value");
  }

  public void setValidations(final List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    // With nillable=false, a null list is left out of the XML instead of being written as a nil
    // element; getSaveInto uses nillable=true, so a null there appears as an explicit nil.
    return getListProperty("validations");
  }

  public void setSaveInto(final List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @Override
  @XmlElement(nillable = true)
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

  public void setAccessibilityText(String accessibilityText) {
    setProperty("accessibilityText", accessibilityText);
  }

  public String getAccessibilityText() {
    return getStringProperty("accessibilityText");
  }

  @Override
  public int hashCode() {
    // Hashes the same nine properties that equals compares, which keeps the two consistent;
    // saveInto is in neither, so fields that differ only in saveInto are equal and hash alike.
    return hash(getLabel(), getInstructions(), isRequired(), isReadOnly(), isDisabled(), getValue(),
        getValidations(), getActions(), getAccessibilityText());
  }

  @Override
  public boolean equals(final Object obj) {
    // The instanceof test also rejects null, and it runs before the identity shortcut; a subclass
    // instance passes it and is compared property by property.
    if( !(obj instanceof DateTimeField) ) {
      return false;
    }
    if( this == obj ) {
      return true;
    }

    final DateTimeField other = (DateTimeField) obj;
    return equal(this.getLabel(), other.getLabel()) &&
           equal(this.getInstructions(), other.getInstructions()) &&
           equal(this.isRequired(), other.isRequired()) &&
           equal(this.isReadOnly(), other.isReadOnly()) &&
           equal(this.isDisabled(), other.isDisabled()) &&
           equal(this.getValue(), other.getValue()) &&
           equal(this.getValidations(), other.getValidations()) &&
           equal(this.getActions(), other.getActions()) &&
           equal(this.getAccessibilityText(), other.getAccessibilityText());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to CdtModelFactory with this component's provider; the result is cast to whatever
    // T the caller expects, so a wrong T fails only at the call site.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // A null or empty list counts as valid; otherwise the loop stops at the first message whose
    // isValid is false, e.g. [valid, invalid, valid] returns false after two checks.
    final List<ValidationMessage> validations = getValidations();
    if (validations == null || validations.isEmpty()) {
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
    // Wraps plain text in a new ValidationMessage built with this component's provider, then
    // reuses the overload above so both paths append in the same way.
    ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
    validationMessage.message(message);
    addValidationMessage(validationMessage);
  }
}
