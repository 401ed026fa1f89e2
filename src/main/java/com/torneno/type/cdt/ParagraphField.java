/*
 * Exposes a paragraph-field component as a bean with no fields of its own. Each accessor reads or
 * writes one named entry of the underlying typed value through the inherited setProperty and
 * get*Property helpers. Enum settings are stored as their constant names and parsed back with
 * valueOf, and boolean flags are read with a false fallback. The JAXB annotations map each getter
 * to an XML element in the propOrder sequence. Equality, hashing and validity are all computed
 * from those same getters, so they reflect whatever is stored at the moment of the call.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentWidth;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.ParagraphFieldConstants;
import com.torneno.core.expr.portable.cdt.ParagraphFieldHeight;
import com.torneno.core.expr.portable.cdt.ProducesValue;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "paragraphField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType
(
        name = "ParagraphField",
        namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class,
        factoryMethod = "createParagraphField",
        propOrder = {
                "label",
                "instructions",
                "required",
                "readOnly",
                "disabled",
                "linkify",
                "placeholder",
                "value",
                "validations",
                "saveInto",
                "refreshAfterMode",
                "labelPosition",
                "actions",
                "height",
                "helpTooltip",
                "width",
                "accessibilityText",
                "characterLimit"
        }
)

public class ParagraphField extends Component implements
        HasDisabled, HasInstructions, HasLabel, HasLabelPosition, HasReadOnly, HasRequired, ProducesValue<String>, HasHelpTooltip, HasParagraphFieldHeight, HasPlaceholder, HasRefreshAfterMode, HasValidations, HasValue {

    // Wraps an existing typed value; the provider is kept for later datatype lookups and for
    // creating nested values.
    public ParagraphField(TypedValue tv, ExtendedDataTypeProvider dtp) {
        super(tv, dtp);
    }

    public ParagraphField(IsTypedValue itv, ExtendedDataTypeProvider dtp) {
        super(itv, dtp);
    }

    // Builds an empty field by asking the provider for the datatype registered under the
    // paragraph-field qualified name.
    public ParagraphField(ExtendedDataTypeProvider dtp) {
        super(dtp.getTypeByQualifiedName(ParagraphFieldConstants.QNAME), dtp);
    }

    // Lets a subclass supply its own datatype instead of the paragraph-field one.
    protected ParagraphField(Datatype cdtType, ExtendedDataTypeProvider dtp) {
        super(cdtType, dtp);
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
        // Passing false as the fallback makes an unset flag read as false rather than null;
        // readOnly, disabled and linkify follow the same rule.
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

    public void setLinkify(boolean linkify) {
        setProperty("linkify", linkify);
    }

    public boolean isLinkify() {
        return getProperty("linkify", false);
    }

    public void setPlaceholder(String placeholder) {
        setProperty("placeholder", placeholder);
    }

    @Override
    public String getPlaceholder() {
        return getStringProperty("placeholder");
    }

    public void setValue(String value) {
        setProperty("value", value);
    }

    @Override
    public String getValue() {
        return getStringProperty("value");
    }

    // Validations feed isValid and both addValidationMessage overloads.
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

    // Unlike validations and actions, this list is marked nillable and is typed in XML as the Save
    // schema type.
    @Override
    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")

    public List<String> getSaveInto() {
        return getListProperty("saveInto");
    }

    public void setRefreshAfterMode(RefreshAfterMode refreshAfterMode) {
        // Stored under the key refreshAfter, not refreshAfterMode, matching the XML element name
        // on the getter; the enum is kept as its name, and null clears the entry.
        setProperty("refreshAfter", refreshAfterMode != null ? refreshAfterMode.name() : null);
    }

    @Override
    @XmlElement(name = "refreshAfter", defaultValue = "UNFOCUS")
    public RefreshAfterMode getRefreshAfterMode() {
        // The UNFOCUS name is passed as the fallback for an absent entry. A stored empty string
        // yields null. A name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        String val = getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
        return isNullOrEmpty(val) ? null : RefreshAfterMode.valueOf(val);
    }

    public void setLabelPosition(LabelPosition labelPosition) {
        setProperty("labelPosition", labelPosition != null ? labelPosition.name() : null);
    }

    @Override
    @XmlElement(defaultValue = "ABOVE")
    public LabelPosition getLabelPosition() {
        // Same scheme as refreshAfter with ABOVE as the fallback name; empty still gives null.
        String val = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
        return isNullOrEmpty(val) ? null : LabelPosition.valueOf(val);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setHeight(ParagraphFieldHeight height) {
        setProperty("height", height != null ? height.name() : null);
    }

    @Override
    @XmlElement(defaultValue = "MEDIUM")
    public ParagraphFieldHeight getHeight() {
        // MEDIUM is the fallback name; a stored name must match a ParagraphFieldHeight constant
        // exactly or valueOf throws.
        String val = getStringProperty("height", ParagraphFieldHeight.MEDIUM.name());
        return isNullOrEmpty(val) ? null : ParagraphFieldHeight.valueOf(val);
    }

    public void setHelpTooltip(String helpTooltip) {
        setProperty("helpTooltip", helpTooltip);
    }

    @Override
    public String getHelpTooltip() {
        return getStringProperty("helpTooltip");
    }

    public void setWidth(ComponentWidth width) {
        setProperty("width", width != null ? width.name() : null);
    }

    @XmlElement(defaultValue = "FULL")
    public ComponentWidth getWidth() {
        // FULL is the fallback name; clearing the width with null stores null, which is then read
        // back through the fallback and isNullOrEmpty path.
        String val = getStringProperty("width", ComponentWidth.FULL.name());
        return isNullOrEmpty(val) ? null : ComponentWidth.valueOf(val);
    }

    public void setAccessibilityText(String accessibilityText) {
        setProperty("accessibilityText", accessibilityText);
    }

    public String getAccessibilityText() {
        return getStringProperty("accessibilityText");
    }

    public void setCharacterLimit(Integer characterLimit) {
        setProperty("characterLimit", characterLimit);
    }

    // Excluded from XML by XmlTransient, so only the getCharacterLimit form is mapped. Returns
    // null when no limit is stored.
    @XmlTransient
    @SuppressWarnings("cast")
    public Integer getCharacterLimit_Nullable() {
        // The stored number may be some other Number type, so any non-Integer is narrowed with
        // intValue. For example, a Long 500 becomes 500 and a Double 12.7 becomes 12.
        Object property = getProperty("characterLimit");
        if (property == null) {
            return null;
        } else if(property instanceof Integer){
            return (Integer)property;
        }else {
            return ((Number) property).intValue();
        }
    }

    @Deprecated
    public Integer getCharacterLimit() {
        Integer temp = getCharacterLimit_Nullable();
        // Turns an unset limit into 0, so callers of this form cannot tell "no limit" from a limit
        // of 0.
        return temp != null ? temp : 0;
    }

    @Override
    public int hashCode() {
        // Uses getCharacterLimit, so an unset limit hashes like 0. saveInto is not included,
        // matching what equals compares.
        return hash(getLabel(), getInstructions(), isRequired(), isReadOnly(),
                    isDisabled(), isLinkify(), getPlaceholder(), getValue(), getValidations(),
                    getRefreshAfterMode(), getLabelPosition(), getActions(), getHeight(), getHelpTooltip(), getWidth(),
                    getAccessibilityText(), getCharacterLimit());
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test runs first, so it also rejects null; it accepts subclasses of
        // ParagraphField.
        if (!(obj instanceof ParagraphField)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ParagraphField that = (ParagraphField) obj;
        // Compares the same seventeen getter results that hashCode hashes, in the same order. As a
        // result, two fields that differ only in saveInto compare equal, and an unset character
        // limit equals a limit of 0.
        return equal(this.getLabel(), that.getLabel())
                && equal(this.getInstructions(), that.getInstructions())
                && equal(this.isRequired(), that.isRequired())
                && equal(this.isReadOnly(), that.isReadOnly())
                && equal(this.isDisabled(), that.isDisabled())
                && equal(this.isLinkify(), that.isLinkify())
                && equal(this.getPlaceholder(), that.getPlaceholder())
                && equal(this.getValue(), that.getValue())
                && equal(this.getValidations(), that.getValidations())
                && equal(this.getRefreshAfterMode(), that.getRefreshAfterMode())
                && equal(this.getLabelPosition(), that.getLabelPosition())
                && equal(this.getActions(), that.getActions())
                && equal(this.getHeight(), that.getHeight())
                && equal(this.getHelpTooltip(), that.getHelpTooltip())
                && equal(this.getWidth(), that.getWidth())
                && equal(this.getAccessibilityText(), that.getAccessibilityText())
                && equal(this.getCharacterLimit(), that.getCharacterLimit());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue itv) {
        // Delegates to the shared model factory with this field's provider. The cast is unchecked,
        // so a wrong T fails with ClassCastException only where the caller uses the result.
        return (T) CdtModelFactory.create(itv, getDatatypeProvider());
    }

    @Override
    public boolean isValid() {
        // An absent or empty list counts as valid. Otherwise every message must report itself
        // valid, and allMatch stops at the first that does not.
        List<ValidationMessage> validations = getValidations();
        if (validations == null || validations.isEmpty()) {
            return true;
        }
        return validations.stream().allMatch(ValidationMessage::isValid);
    }

    public void addValidationMessage(ValidationMessage validationMessage) {
        getValidations().add(validationMessage);
    }

    public void addValidationMessage(String message) {
        // The new message shares this field's datatype provider; its text is set before it is
        // handed to the overload that appends to the validations list.
        ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
        validationMessage.message(message);
        addValidationMessage(validationMessage);
    }
}
