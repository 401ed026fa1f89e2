/*
 * Models a date picker component whose settings are kept in the inherited property store, one
 * named property per getter/setter pair, and bound to XML in propOrder sequence. Compared with
 * DateField it drops label, instructions and accessibility text, adds placeholder, help tooltip
 * and the today and none label strings, holds its value as an untyped Object, and aligns with
 * ComponentAlign defaulting to START. equals and hashCode cover the same eleven properties,
 * excluding saveInto. isValid holds only while every attached validation message is valid.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.DatePickerWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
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
 * Under PROPERTY access each propOrder entry names one of the getter/setter pairs below, and the
 * list fixes the order of the written elements.
 */
@Hidden
@XmlRootElement(name = "datePickerWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "DatePickerWidget", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDatePickerWidget", propOrder = { "required", "readOnly", "disabled", "value", "validations", "saveInto",
        "align", "placeholder", "actions", "helpTooltip", "todayLabel", "noneLabel" })
public class DatePickerWidget extends Component implements HasDisabled, HasReadOnly, HasRequired, HasPlaceholder, HasValidations {
    // Lets subclasses supply their own datatype while keeping these accessors.
    protected DatePickerWidget(Datatype dt, ExtendedDataTypeProvider edtProvider) {
        super(dt, edtProvider);
    }

    public DatePickerWidget(ExtendedDataTypeProvider edtProvider) {
        // Creates an empty widget whose datatype is fetched from the provider under the
        // DatePickerWidget qualified name.
        super(edtProvider.getTypeByQualifiedName(DatePickerWidgetConstants.QNAME), edtProvider);
    }

    public DatePickerWidget(IsTypedValue itv, ExtendedDataTypeProvider edtProvider) {
        super(itv, edtProvider);
    }

    public DatePickerWidget(TypedValue tv, ExtendedDataTypeProvider edtProvider) {
        super(tv, edtProvider);
    }

    public void setRequired(boolean required) {
        setProperty("required", required);
    }

    @Override
    public boolean isRequired() {
        // Absent values read as FALSE, so the boolean return never has to unbox a null.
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

    public void setValue(Object dateValue) {
        // No type check is made: any object, date or not, is stored as is and handed back
        // unchanged by getValue.
        setProperty("value", dateValue);
    }

    public Object getValue() {
        return getProperty("value");
    }

    public void setValidations(List<ValidationMessage> validations) {
        setProperty("validations", validations);
    }

    @XmlElement(nillable = false)
    @Override
    public List<ValidationMessage> getValidations() {
        return getListProperty("validations");
    }

    public void setSaveInto(List<String> saveInto) {
        setProperty("saveInto", saveInto);
    }

    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }

    public void setAlign(ComponentAlign alignment) {
        // The property holds the constant name as a string; a null alignment stores null.
        setProperty("align", alignment != null ? alignment.name() : null);
    }

    @XmlElement(defaultValue = "START")
    public ComponentAlign getAlign() {
        // If no alignment is stored the START name stands in, so an untouched widget reports
        // ComponentAlign.START, as the XML default says.
        String value = getStringProperty("align", ComponentAlign.START.name());
        // An empty or null string maps to null; other strings must be exact ComponentAlign names
        // or valueOf throws IllegalArgumentException.
        return (isNullOrEmpty(value)) ? null : ComponentAlign.valueOf(value);
    }

    public void setPlaceholder(String placeholder) {
        setProperty("placeholder", placeholder);
    }

    @Override
    public String getPlaceholder() {
        return getStringProperty("placeholder");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setHelpTooltip(String helpTooltip) {
        setProperty("helpTooltip", helpTooltip);
    }

    public String getHelpTooltip() {
        return getStringProperty("helpTooltip");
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

    @Override
    public int hashCode() {
        // Uses the same eleven properties as equals, keeping the hash consistent with equality.
        return hash(isRequired(), isReadOnly(), isDisabled(), getValue(), getValidations(), getAlign(), getPlaceholder(),
                getActions(), getHelpTooltip(), getTodayLabel(), getNoneLabel());
    }

    @Override
    public boolean equals(Object obj) {
        // Rejects null and non-widgets before the cheaper identity test; subclasses of this widget
        // pass and are compared by properties.
        if (!(obj instanceof DatePickerWidget)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DatePickerWidget other = (DatePickerWidget) obj;
        return equal(isRequired(), other.isRequired()) && equal(isReadOnly(), other.isReadOnly()) && equal(isDisabled(), other.isDisabled())
                && equal(getValue(), other.getValue()) && equal(getValidations(), other.getValidations()) && equal(getAlign(), other.getAlign())
                && equal(getPlaceholder(), other.getPlaceholder()) && equal(getActions(), other.getActions())
                && equal(getHelpTooltip(), other.getHelpTooltip()) && equal(getTodayLabel(), other.getTodayLabel())
                && equal(getNoneLabel(), other.getNoneLabel());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Delegates model creation to the factory with this widget's provider, so nested values
        // use the same type lookup.
        return CdtModelFactory.<T> create(tv, getDatatypeProvider());
    }

    @Override
    public boolean isValid() {
        List<ValidationMessage> validations = getValidations();
        // No messages, or a null list, means the widget is valid.
        if (validations != null && !validations.isEmpty()) {
            for (ValidationMessage validation : validations) {
                // One invalid message is enough: the loop returns false without inspecting the
                // rest.
                if (!validation.isValid()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void addValidationMessage(ValidationMessage validation) {
        // The added message is kept only when getValidations returns the live stored list rather
        // than a copy or null.
        getValidations().add(validation);
    }

    public void addValidationMessage(String message) {
        // Builds the message with this widget's provider before appending it, so it shares the
        // same type lookup.
        ValidationMessage validation = new ValidationMessage(getDatatypeProvider());
        validation.message(message);
        addValidationMessage(validation);
    }
}
