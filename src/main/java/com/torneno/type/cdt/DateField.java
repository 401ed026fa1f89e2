/*
 * Models a date input component as a typed value whose settings live in the inherited property
 * store, each getter and setter reading or writing one named property instead of a Java field. The
 * JAXB annotations bind those getter/setter pairs to XML elements in propOrder sequence, with the
 * date value converted through DateAdapter as an xsd date. equals and hashCode compare the same
 * ten properties and leave saveInto out of both. Validity is derived from the attached validation
 * messages.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.DateAdapter;
import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.DateFieldConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An Talsatra date field component.
 */
@Hidden
@XmlRootElement(name = "dateField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "DateField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDateField", propOrder = { "label", "instructions", "required", "readOnly", "disabled", "value", "validations", "saveInto",
        "align", "actions", "accessibilityText" })
public class DateField extends Component implements DateFieldLike<Date>, HasValidations {

    public DateField(TypedValue tv, ExtendedDataTypeProvider edtProvider) {
        super(tv, edtProvider);
    }

    public DateField(IsTypedValue itv, ExtendedDataTypeProvider edtProvider) {
        super(itv, edtProvider);
    }

    // Builds an empty component by looking up its datatype in the provider under the DateField
    // qualified name; the other public constructors wrap an existing typed value instead.
    public DateField(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(DateFieldConstants.QNAME), edtProvider);
    }

    // Lets subclasses pass their own datatype while reusing these property accessors.
    protected DateField(Datatype dt, ExtendedDataTypeProvider edtProvider) {
        super(dt, edtProvider);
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
        // Falls back to FALSE when nothing is stored, so an unset flag reads as false rather than
        // null; readOnly and disabled use the same default.
        return getProperty("required", Boolean.FALSE);
    }

    public void setReadOnly(boolean readOnly) {
        setProperty("readOnly", readOnly);
    }

    @Override
    public boolean isReadOnly() {
        return getProperty("readOnly", Boolean.FALSE);
    }

    public void setDisabled(boolean disabled) {
        setProperty("disabled", disabled);
    }

    @Override
    public boolean isDisabled() {
        return getProperty("disabled", Boolean.FALSE);
    }

    public void setValue(Date value) {
        setProperty("value", value);
    }

    @Override
    @XmlElement
    @XmlSchemaType(name = "date")
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getValue() {
        // The cast assumes the stored value is a java.sql.Date; any other type placed under
        // "value" would raise ClassCastException here.
        return (Date) getProperty("value");
    }

    public void setValidations(List<ValidationMessage> validations) {
        setProperty("validations", validations);
    }

    @Override
    @XmlElement(nillable = false)
    public List<ValidationMessage> getValidations() {
        return getListProperty("validations");
    }

    public void setSaveInto(List<String> saveInto) {
        setProperty("saveInto", saveInto);
    }

    @XmlElement(nillable = true)
    @Override
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }

    public void setAlign(Align alignment) {
        // Stores the constant's name, a plain string, rather than the enum itself; getAlign turns
        // it back into an Align.
        setProperty("align", alignment != null ? alignment.name() : null);
    }

    @XmlElement(defaultValue = "DEFAULT")
    @Override
    public Align getAlign() {
        // With nothing stored the default name is used, so an unset component reads as
        // Align.DEFAULT, matching the XML defaultValue.
        String value = getStringProperty("align", Align.DEFAULT.name());
        // Null or empty gives null; any other string goes through Align.valueOf, which throws
        // IllegalArgumentException if it is not an Align constant name.
        return (isNullOrEmpty(value)) ? null : Align.valueOf(value);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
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
        // Hashes exactly the properties equals compares, so equal components hash alike.
        return hash(getLabel(), getInstructions(), isRequired(), isReadOnly(), isDisabled(), getValue(), getValidations(),
                getAlign(), getActions(), getAccessibilityText());
    }

    @Override
    public boolean equals(Object obj) {
        // This check also rejects null and runs before the identity test; a subclass instance
        // passes it and is then compared property by property.
        if (!(obj instanceof DateField)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DateField other = (DateField) obj;
        return equal(getLabel(), other.getLabel()) && equal(getInstructions(), other.getInstructions())
                && equal(isRequired(), other.isRequired()) && equal(isReadOnly(), other.isReadOnly())
                && equal(isDisabled(), other.isDisabled()) && equal(getValue(), other.getValue())
                && equal(getValidations(), other.getValidations()) && equal(getAlign(), other.getAlign())
                && equal(getActions(), other.getActions()) && equal(getAccessibilityText(), other.getAccessibilityText());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Passes this component's own provider to the factory, so the built model resolves types
        // through the same provider.
        return CdtModelFactory.<T> create(tv, getDatatypeProvider());
    }

    @Override
    public boolean isValid() {
        List<ValidationMessage> validations = getValidations();
        // A null or empty list counts as valid.
        if (validations != null && !validations.isEmpty()) {
            for (ValidationMessage validation : validations) {
                // Stops at the first failing message; for messages [valid, invalid, valid] it
                // returns false on the second.
                if (!validation.isValid()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void addValidationMessage(ValidationMessage validation) {
        // Appends to whatever list getValidations returns, so the message persists only if that
        // list is the stored, modifiable one.
        getValidations().add(validation);
    }

    public void addValidationMessage(String message) {
        // Wraps the text in a new ValidationMessage built with this component's provider, then
        // adds it through the overload above.
        ValidationMessage validation = new ValidationMessage(getDatatypeProvider());
        validation.message(message);
        addValidationMessage(validation);
    }
}
