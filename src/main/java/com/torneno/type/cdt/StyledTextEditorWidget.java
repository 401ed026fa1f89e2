/*
 * Models a styled text editor field whose settings sit under string keys in the property store
 * inherited from Component: text value, saveInto targets, actions, required, disabled and
 * read-only flags, validation messages, height, size limit, placeholder and allowed formats. Most
 * accessors pass values straight through, but height is stored as an enum name and converted back
 * on read, and the size limit is narrowed from any stored Number to an Integer. isValid and the
 * two addValidationMessage overloads work on the list returned by getValidations. equals and
 * hashCode compare value, actions, the three flags, validations, height, size limit, placeholder
 * and allowed formats through their getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.StyledTextEditorAllowedFormat;
import com.torneno.core.expr.portable.cdt.StyledTextEditorWidgetConstants;
import com.torneno.core.expr.portable.cdt.StyledTextEditorWidgetHeight;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "styledTextEditorWidget", namespace = "http://www.vendor.example/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
@XmlType(name = "StyledTextEditorWidget", namespace = "http://www.vendor.example/ae/types/2009",
    propOrder = {"value", "saveInto", "actions", "required", "disabled", "validations", "readOnly", "height", "sizeLimit", "placeholder", "allowedFormats"},
    factoryClass = ObjectFactory.class, factoryMethod = "createStyledTextEditorWidget")
public class StyledTextEditorWidget extends Component implements HasDisabled, HasReadOnly, HasRequired, HasPlaceholder, HasValidations {

    public StyledTextEditorWidget(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public StyledTextEditorWidget(IsTypedValue value,ExtendedDataTypeProvider datatypeProvider){
        super(value,datatypeProvider);
    }

    public StyledTextEditorWidget(ExtendedDataTypeProvider datatypeProvider) {
        // Types a new widget by looking up StyledTextEditorWidgetConstants.QNAME in the provider.
        super(datatypeProvider.getTypeByQualifiedName(StyledTextEditorWidgetConstants.QNAME), datatypeProvider);
    }

	protected StyledTextEditorWidget(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    public void setValue(String value) {
        setProperty("value", value);
    }

    public String getValue() {
        return getStringProperty("value");
    }

    public void setSaveInto(List<String> saveInto) {
        setProperty("saveInto", saveInto);
    }

    // XmlSchemaType maps the saveInto entries to the schema type Save in the types namespace
    // instead of a plain string type.
    @XmlElement(nillable = false)
    @XmlSchemaType(name = "Save", namespace = "http://www.vendor.example/ae/types/2009")
    public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setRequired(boolean required) {
        setProperty("required", required);
    }

    @Override
    public boolean isRequired() {
        return getProperty("required", false);
    }

    public void setDisabled(boolean disabled) {
        setProperty("disabled", disabled);
    }

    @Override
    public boolean isDisabled() {
        return getProperty("disabled", false);
    }

    public void setValidations(List<ValidationMessage> validations) {
        setProperty("validations", validations);
    }

    @XmlElement(nillable = false)
    @Override
    public List<ValidationMessage> getValidations() {
        return getListProperty("validations");
    }

    public void setReadOnly(boolean readOnly) {
        setProperty("readOnly", readOnly);
    }

    @Override
    public boolean isReadOnly() {
        return getProperty("readOnly", false);
    }

    public void setHeight(StyledTextEditorWidgetHeight height) {
        // Stores the constant's name, so the property holds a plain string; a null height is
        // stored as null.
        setProperty("height", height != null ? height.name() : null);
    }

    // defaultValue declares MEDIUM as the element default in the schema, matching the fallback
    // this getter reads with.
    @XmlElement(defaultValue = "MEDIUM")
    public StyledTextEditorWidgetHeight getHeight() {
        // MEDIUM's name is the fallback for an absent key, so an unset height reads as MEDIUM and
        // compares equal to one set with setHeight(MEDIUM).
        String rawHeight = getStringProperty("height", StyledTextEditorWidgetHeight.MEDIUM.name());
        // An empty stored string yields null; any other string goes through Enum.valueOf, which
        // throws IllegalArgumentException when it names no StyledTextEditorWidgetHeight constant,
        // for example a lowercase "medium".
        return isNullOrEmpty(rawHeight) ? null : StyledTextEditorWidgetHeight.valueOf(rawHeight);
    }

    public void setSizeLimit(Integer sizeLimit) {
        setProperty("sizeLimit", sizeLimit);
    }

    // XmlTransient keeps this accessor out of the XML binding, leaving the getSizeLimit and
    // setSizeLimit pair as the sizeLimit property.
    @XmlTransient
    public Integer getSizeLimit_Nullable() {
        // Read as a Number because the stored value need not be an Integer.
        Number result = getProperty("sizeLimit");
        if(result == null) {
            return null;
        }

        if(result instanceof Integer) {
            return (Integer)result;
        }

        // Narrows other numeric types with intValue: a Double 12.9 becomes 12, a Long 5000 stays
        // 5000, and a Long beyond int range keeps only its low 32 bits.
        return result.intValue();
    }

    @Deprecated
    public Integer getSizeLimit() {
        Integer sizeLimit = getSizeLimit_Nullable();
        // Maps an unset limit to 0, so equals and hashCode, which use this getter, treat an unset
        // limit and an explicit 0 as the same; getSizeLimit_Nullable still tells them apart.
        return sizeLimit != null ? sizeLimit : 0;
    }

    public void setPlaceholder(String placeholder) {
        setProperty("placeholder", placeholder);
    }

    @Override
    public String getPlaceholder() {
        return getStringProperty("placeholder");
    }

    public void setAllowedFormats(List<StyledTextEditorAllowedFormat> allowedFormats) {
        setProperty("allowedFormats", allowedFormats);
    }

    @XmlElement(nillable = false)
    public List<StyledTextEditorAllowedFormat> getAllowedFormats() {
        return getListProperty("allowedFormats");
    }

    @Override
    public int hashCode() {
        // Hashes the same ten getter results equals compares, including the MEDIUM fallback for
        // height and the 0 fallback for size limit.
        return hash(getValue(), getActions(), isRequired(), isDisabled(), getValidations(), isReadOnly(), getHeight(), getSizeLimit(), getPlaceholder(), getAllowedFormats());
    }

    @Override
    public boolean equals(Object o){
        if(!(o instanceof StyledTextEditorWidget)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        StyledTextEditorWidget that = (StyledTextEditorWidget) o;
        // Short-circuits at the first differing property; height and size limit are compared after
        // their fallbacks are applied.
        return equal(getValue(), that.getValue()) && equal(getActions(), that.getActions())
                && equal(isRequired(), that.isRequired()) && equal(isDisabled(), that.isDisabled())
                && equal(getValidations(), that.getValidations()) && equal(isReadOnly(), that.isReadOnly())
                && equal(getHeight(), that.getHeight()) && equal(getSizeLimit(), that.getSizeLimit()) && equal(getPlaceholder(), that.getPlaceholder())
                && equal(getAllowedFormats(), that.getAllowedFormats());

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue typeTypedValue) {
        return (T) CdtModelFactory.create(typeTypedValue, getDatatypeProvider());
    }

    @Override
    public boolean isValid() {
        // Returns true for a null or empty list; otherwise the loop returns false at the first
        // message whose own isValid is false, so messages valid, invalid, valid stop on the
        // second.
        List<ValidationMessage> vals = getValidations();
        if (vals == null || vals.isEmpty()) {
            return true;
        }
        for (ValidationMessage validationMessage : vals) {
            if (!validationMessage.isValid()) {
                return false;
            }
        }
        return true;
    }

    public void addValidationMessage(ValidationMessage validationMessage) {
        // Appends to the list getValidations returns instead of calling setValidations; a null
        // list, which isValid allows for, makes this throw NullPointerException.
        getValidations().add(validationMessage);
    }

    public void addValidationMessage(String validationMessageString) {
        // Wraps the text in a new ValidationMessage built on this widget's provider, sets its text
        // through message, then reuses the overload above.
        ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
        validationMessage.message(validationMessageString);
        addValidationMessage(validationMessage);
    }
}
