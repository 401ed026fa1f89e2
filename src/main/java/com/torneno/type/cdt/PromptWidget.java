/*
 * Wraps a typed value as a text-prompt component that also produces a String value. It keeps the
 * icon, placeholder, disabled flag, color, character limit, value, save targets and actions in the
 * inherited property store. Most getters return the stored value directly, while the character
 * limit has a nullable reader and a deprecated reader that turns null into 0. equals and hashCode
 * compare seven of the fields through their getters, and create passes other typed values to
 * CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.ProducesValue;
import com.torneno.core.expr.portable.cdt.PromptWidgetConstants;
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

/**
 * propOrder fixes the marshalled element order, so a renamed accessor must be renamed in this list
 * too.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "promptWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "PromptWidget", propOrder = {
    "submitIcon",
    "placeholder",
    "disabled",
    "color",
    "characterLimit",
    "value",
    "saveInto",
    "actions",
}, namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createPromptWidget")
public class PromptWidget
    extends Component 
    implements HasColor, ProducesValue<String>
{

    public PromptWidget(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public PromptWidget(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue, edtProvider);
    }

    // Resolves the prompt datatype from its qualified-name constant through the provider.
    public PromptWidget(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(PromptWidgetConstants.QNAME), edtProvider);
    }

    protected PromptWidget(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setSubmitIcon(String value) {
        setProperty("submitIcon", value);
    }

    // With nillable and required both set, JAXB writes a null icon as an explicitly nil element
    // instead of leaving the element out.
    @XmlElement(nillable = true, required = true)
    public String getSubmitIcon() {
        return getStringProperty("submitIcon");
    }

    public void setPlaceholder(String value) {
        setProperty("placeholder", value);
    }

    @XmlElement(nillable = true, required = true)
    public String getPlaceholder() {
        return getStringProperty("placeholder");
    }

    public void setDisabled(Boolean value) {
        setProperty("disabled", value);
    }

    @XmlElement(nillable = true, required = true, type = Boolean.class)
    public Boolean isDisabled() {
        // Casts the stored object directly, so an unset flag stays null rather than false, and a
        // non-Boolean value raises ClassCastException.
        return ((Boolean) getProperty("disabled"));
    }

    public void setColor(String value) {
        setProperty("color", value);
    }

    @XmlElement(nillable = true, required = true)
    public String getColor() {
        return getStringProperty("color");
    }

    public void setCharacterLimit(Integer value) {
        setProperty("characterLimit", value);
    }

    // Hidden from JAXB, so only the deprecated getter below produces the characterLimit element.
    @XmlTransient
    public Integer getCharacterLimit_Nullable() {
        // The stored number may be any Number subtype. An Integer is returned as is and anything
        // else is narrowed with intValue, so a stored Long 42 becomes Integer 42 and a Double 3.9
        // becomes 3.
        Number n = ((Number) getProperty("characterLimit"));
        if (n == null) {
            return null;
        }
        if (n instanceof Integer) {
            Object _result_ = n;
            return ((Integer) _result_);
        }
        return Integer.valueOf(n.intValue());
    }

    @Deprecated
    public Integer getCharacterLimit() {
        Integer n = getCharacterLimit_Nullable();
        // Maps an unset limit to 0, so readers of this getter cannot tell a missing limit from a
        // limit of 0.
        return (n == null)?0 : n.intValue();
    }

    public void setValue(String value) {
        setProperty("value", value);
    }

    @XmlElement(nillable = true)
    public String getValue() {
        return getStringProperty("value");
    }

    public void setSaveInto(List<String> value) {
        setProperty("saveInto", value);
    }

    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
    public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }

    public void setActions(List<Object> value) {
        setProperty("actions", value);
    }

    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public int hashCode() {
        // saveInto takes no part in this hash or in equals. characterLimit goes through the
        // deprecated getter, so a null limit and a limit of 0 hash and compare the same.
        return hash(getSubmitIcon(), getPlaceholder(), isDisabled(), getColor(), getCharacterLimit(), getValue(), getActions());
    }

    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false before the identity check is
        // reached.
        if (!(other instanceof PromptWidget)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        PromptWidget cast = ((PromptWidget) other);
        return equal(getSubmitIcon(), cast.getSubmitIcon())&&equal(getPlaceholder(), cast.getPlaceholder())&&equal(isDisabled(), cast.isDisabled())&&equal(getColor(), cast.getColor())&&equal(getCharacterLimit(), cast.getCharacterLimit())&&equal(getValue(), cast.getValue())&&equal(getActions(), cast.getActions());
    }

    public<T >T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
