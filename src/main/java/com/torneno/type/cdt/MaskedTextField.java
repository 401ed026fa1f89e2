/*
 * Represents a labeled text input whose settings, value, validation messages and save targets all
 * live as named properties in the base component's store. Each property is read and written
 * through a paired getter and setter. When nothing is stored, the boolean flags read back as false
 * and the enum settings fall back to fixed defaults; enums are stored as their name strings.
 * isValid walks the validation messages, and both addValidationMessage overloads append to that
 * same list, the string overload first wrapping the text in a new ValidationMessage. Equality and
 * hashing cover every property except saveInto.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.Keyboard;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.MaskedTextFieldConstants;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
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
 * Label and text field for an input value, with validations
 */
@Hidden
@XmlType(name="MaskedTextField", namespace="http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createMaskedTextField", 
        propOrder={ 
            "label", 
            "instructions", 
            "required", 
            "readOnly", 
            "disabled", 
            "placeholder", 
            "value", 
            "validations", 
            "saveInto", 
            "refreshAfterMode", 
            "keyboard", 
            "labelPosition", 
            "align", 
            "actions", 
            "helpTooltip" 
        })
@XmlRootElement(name="maskedTextField", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class MaskedTextField extends Component implements HasHelpTooltip, HasValidations, IsTextField<String> {


    public MaskedTextField(TypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    public MaskedTextField(IsTypedValue instance, ExtendedDataTypeProvider datatypeProvider) {
        super(instance, datatypeProvider);
    }

    // Resolves the datatype registered under the constant qualified name, so the provider must
    // know that name.
    public MaskedTextField(ExtendedDataTypeProvider datatypeProvider) {
        super(datatypeProvider.getTypeByQualifiedName(MaskedTextFieldConstants.QNAME), datatypeProvider);
    }

    protected MaskedTextField(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }


    public void setLabel(String value) {
        setProperty("label", value);
    }


    
    @Override
    public String getLabel() {
        return getStringProperty("label");
    }
    
    public void setInstructions(String value) {
        setProperty("instructions", value);
    }


    
    @Override
    public String getInstructions() {
        return getStringProperty("instructions");
    }
    
    public void setRequired(boolean value) {
        // Boxes the flag so the store holds a Boolean; isRequired reads it back with false as the
        // fallback.
        setProperty("required", Boolean.valueOf(value));
    }


    
    @Override
    public boolean isRequired() {
        // Passes false as the fallback value, so a field with no stored flag reports itself as not
        // required.
        return getProperty("required", Boolean.valueOf(false)).booleanValue(); 
    }
    
    public void setReadOnly(boolean value) {
        setProperty("readOnly", Boolean.valueOf(value));
    }


    
    @Override
    public boolean isReadOnly() {
        return getProperty("readOnly", Boolean.valueOf(false)).booleanValue(); 
    }
    
    public void setDisabled(boolean value) {
        setProperty("disabled", Boolean.valueOf(value));
    }


    
    @Override
    public boolean isDisabled() {
        return getProperty("disabled", Boolean.valueOf(false)).booleanValue(); 
    }
    
    public void setPlaceholder(String value) {
        setProperty("placeholder", value);
    }


    
    @Override
    public String getPlaceholder() {
        return getStringProperty("placeholder");
    }
    
    public void setValue(String value) {
        // The value is stored as a plain string; nothing in this setter applies the mask or runs
        // validations.
        setProperty("value", value);
    }


    
    @Override
    public String getValue() {
        return getStringProperty("value");
    }
    
    public void setValidations(List<ValidationMessage> value) {
        setProperty("validations", value);
    }


    
     @XmlElement(nillable=false, required=false)
    @Override
     public List<ValidationMessage> getValidations() {
        return getListProperty("validations");
    }


    
    public void setSaveInto(List<String> value) {
        // Stored as given; the getter's XML mapping marks these elements as nillable and of the
        // schema type Save.
        setProperty("saveInto", value);
    }


    
     @XmlElement(nillable=true, required=false)
     @XmlSchemaType(namespace="http://www.talsatra.com/ae/types/2009", name="Save")
    @Override
     public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }


    
    public void setRefreshAfterMode(RefreshAfterMode value) {
        // Writes under "refreshAfter", not "refreshAfterMode", matching the element name on the
        // getter. The entry in propOrder stays refreshAfterMode because JAXB orders elements by
        // Java property name.
        setProperty("refreshAfter", value != null ? value.name() : null);
    }


    
     @XmlElement(nillable=false, required=false, name="refreshAfter", defaultValue="UNFOCUS")
    @Override
     public RefreshAfterMode getRefreshAfterMode() {
        // UNFOCUS's name is the fallback string and mirrors the XML defaultValue. An empty stored
        // string still returns null, and any unknown name makes valueOf throw
        // IllegalArgumentException.
        String prop = getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
        return isNullOrEmpty(prop) ? null : RefreshAfterMode.valueOf(prop);
    }


    
    public void setKeyboard(Keyboard value) {
        setProperty("keyboard", value != null ? value.name() : null);
    }


    
     @XmlElement(nillable=false, required=false, defaultValue="STANDARD")
     public Keyboard getKeyboard() {
        // Follows the same pattern with STANDARD as the fallback: a stored name maps back through
        // Keyboard.valueOf, and a null or empty string gives null.
        String prop = getStringProperty("keyboard", Keyboard.STANDARD.name());
        return isNullOrEmpty(prop) ? null : Keyboard.valueOf(prop);
    }


    
    public void setLabelPosition(LabelPosition value) {
        setProperty("labelPosition", value != null ? value.name() : null);
    }


    
     @XmlElement(nillable=false, required=false, defaultValue="ABOVE")
    @Override
     public LabelPosition getLabelPosition() {
        // The ABOVE fallback mirrors the annotation's defaultValue, so change both together when
        // changing the default.
        String prop = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
        return isNullOrEmpty(prop) ? null : LabelPosition.valueOf(prop);
    }


    
    public void setAlign(Align value) {
        setProperty("align", value != null ? value.name() : null);
    }


    
     @XmlElement(nillable=false, required=false, defaultValue="DEFAULT")
    @Override
     public Align getAlign() {
        // DEFAULT is the fallback and matches the annotation's defaultValue, and an unknown stored
        // name throws from valueOf.
        String prop = getStringProperty("align", Align.DEFAULT.name());
        return isNullOrEmpty(prop) ? null : Align.valueOf(prop);
    }


    
    public void setActions(List<Object> value) {
        setProperty("actions", value);
    }


    
     @XmlElement(nillable=false, required=false)
    @Override
     public List<Object> getActions() {
        return getListProperty("actions");
    }


    
    public void setHelpTooltip(String value) {
        setProperty("helpTooltip", value);
    }


    
    @Override
    public String getHelpTooltip() {
        return getStringProperty("helpTooltip");
    }
    
    @Override
    public int hashCode() {
        // Hashes the same fourteen values that equals compares, with saveInto absent from both, so
        // equal fields keep equal hashes. Any property added to one method must also be added to
        // the other.
        return hash(
            getLabel(),
            getInstructions(),
            isRequired(),
            isReadOnly(),
            isDisabled(),
            getPlaceholder(),
            getValue(),
            getValidations(),
            getRefreshAfterMode(),
            getKeyboard(),
            getLabelPosition(),
            getAlign(),
            getActions(),
            getHelpTooltip()
        );
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof MaskedTextField) {
            if(this == other) {
                return true;
            }
            MaskedTextField that = (MaskedTextField) other;
            // Compares each value through its getter, and the chain of && stops at the first
            // mismatch.
            return 
                equal(getLabel(), that.getLabel()) &&
                equal(getInstructions(), that.getInstructions()) &&
                equal(isRequired(), that.isRequired()) &&
                equal(isReadOnly(), that.isReadOnly()) &&
                equal(isDisabled(), that.isDisabled()) &&
                equal(getPlaceholder(), that.getPlaceholder()) &&
                equal(getValue(), that.getValue()) &&
                equal(getValidations(), that.getValidations()) &&
                equal(getRefreshAfterMode(), that.getRefreshAfterMode()) &&
                equal(getKeyboard(), that.getKeyboard()) &&
                equal(getLabelPosition(), that.getLabelPosition()) &&
                equal(getAlign(), that.getAlign()) &&
                equal(getActions(), that.getActions()) &&
                equal(getHelpTooltip(), that.getHelpTooltip());
        }
        return false;
    }

    @Override
    public <T> T create(IsTypedValue instance) {
       // Hands the raw value to CdtModelFactory with this field's datatype provider; the result
       // type T is not checked here.
       return CdtModelFactory.create(instance, getDatatypeProvider());  
    }

    @Override
    public boolean isValid() {
        // A null or empty list counts as valid: the loop is skipped and true is returned.
        List<ValidationMessage> validations = getValidations();
        if(validations != null && !validations.isEmpty()) {
            for(ValidationMessage message : validations){
                // Stops at the first failing message. For example, a list of valid, invalid, valid
                // returns false after checking the second message and never looks at the third.
                if(!message.isValid()){
                    return false;
                }
            }
        }
        return true;
    }

    public void addValidationMessage(ValidationMessage message) {
        // Appends to the list that getValidations returns, the same getter isValid reads.
        getValidations().add(message);
    }

    public void addValidationMessage(String message) {
        // Builds the message with this field's datatype provider and sets its text, then goes
        // through the other overload so both paths append in the same way.
        ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
        validationMessage.message(message);
        addValidationMessage(validationMessage);
    }
}
