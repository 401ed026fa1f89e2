/*
 * Wraps a typed value as a rich text editor component whose settings all live in the inherited
 * property store under string keys, each setter writing one key and its getter reading it back.
 * Enum settings are kept as their constant names and rebuilt with valueOf on read. Several getters
 * pass a fallback so an unset key reads as false, DEFAULT, UNFOCUS or MEDIUM. The JAXB annotations
 * expose those getters as XML properties in a fixed order. hashCode, equals and isValid are
 * computed through the getters, not from fields.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
import com.torneno.core.expr.portable.cdt.RichTextEditorWidgetConstants;
import com.torneno.core.expr.portable.cdt.RichTextEditorWidgetHeight;
import com.torneno.core.expr.portable.cdt.RichTextEditorWidgetSkin;
import com.torneno.core.expr.portable.cdt.ValueAlignment;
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
 * propOrder fixes the XML element order by property name; refreshAfterMode here is the property,
 * whose element is renamed to refreshAfter on its getter.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "richTextEditorWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createRichTextEditorWidget",
    name = "RichTextEditorWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
            "required",
            "disabled",
            "placeholder",
            "value",
            "validations",
            "align",
            "saveInto",
            "refreshAfterMode",
            "height",
            "actions",
            "maxLength",
            "skinName",
            "iconIds",
            "iconFriendlyNames",
            "listOfIconRelatedWords"
    }
)
public class RichTextEditorWidget extends Component implements HasDisabled, HasRequired, HasPlaceholder, HasRefreshAfterMode, HasValidations, HasValue {
    // Wraps an existing TypedValue together with the provider used for later type lookups.
    public RichTextEditorWidget(TypedValue typedValue, ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    // Builds from another IsTypedValue source; how the source's data is taken over is decided by
    // the superclass constructor.
    public RichTextEditorWidget(IsTypedValue source, ExtendedDataTypeProvider dataTypeProvider) {
        super(source, dataTypeProvider);
    }

    // Resolves this component's datatype through the provider by the QNAME constant, so a new
    // instance needs nothing but the provider.
    public RichTextEditorWidget(ExtendedDataTypeProvider dataTypeProvider) {
        super(dataTypeProvider.getTypeByQualifiedName(RichTextEditorWidgetConstants.QNAME), dataTypeProvider);
    }

    // Protected so a subclass can pass its own Datatype instead of the QNAME lookup.
    protected RichTextEditorWidget(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
        super(type, dataTypeProvider);
    }

        public void setRequired(boolean required) {
            setProperty("required", required);
        }

        @Override
        public boolean isRequired() {
            // false is passed as the fallback, so an unset key reads as not required.
            return getProperty("required", false);
        }

        public void setDisabled(boolean disabled) {
            setProperty("disabled", disabled);
        }

        @Override
        public boolean isDisabled() {
            return getProperty("disabled", false);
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

        public void setValidations(List<ValidationMessage> validations) {
            setProperty("validations", validations);
        }

        @Override
        @XmlElement(nillable = false)
        public List<ValidationMessage> getValidations() {
            // Reads the list-valued "validations" key; isValid and both addValidationMessage
            // overloads work on the list returned here.
            return getListProperty("validations");
        }

        public void setAlign(ValueAlignment align) {
            // Stores the enum's name rather than the constant, so the store holds plain text; a
            // null alignment is passed through as null.
            setProperty("align", align != null ? align.name() : null);
        }

        @XmlElement(defaultValue = "DEFAULT")
        public ValueAlignment getAlign() {
            // The fallback name "DEFAULT" matches the XmlElement defaultValue, so an unset key
            // yields ValueAlignment.DEFAULT. Stored text that isNullOrEmpty accepts yields null,
            // and any other text that is not a constant name makes valueOf throw
            // IllegalArgumentException.
            String value = getStringProperty("align", ValueAlignment.DEFAULT.name());
            return isNullOrEmpty(value) ? null : ValueAlignment.valueOf(value);
        }

        public void setSaveInto(List<String> saveInto) {
            setProperty("saveInto", saveInto);
        }

        // Held as a list of strings but declared in the schema as the Save type; this is the one
        // property that neither hashCode nor equals looks at.
        @XmlElement(nillable = true)
        @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
        public List<String> getSaveInto() {
            return getListProperty("saveInto");
        }

        public void setRefreshAfterMode(RefreshAfterMode refreshAfterMode) {
            // The key is "refreshAfter", not the method's name, matching the XML element name on
            // the getter; setter and getter must keep using the same key.
            setProperty("refreshAfter", refreshAfterMode != null ? refreshAfterMode.name() : null);
        }

        @Override
        @XmlElement(name = "refreshAfter", defaultValue = "UNFOCUS")
        public RefreshAfterMode getRefreshAfterMode() {
            // Unset reads as UNFOCUS, so a freshly built widget returns RefreshAfterMode.UNFOCUS
            // without anything having been written.
            String value = getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
            return isNullOrEmpty(value) ? null : RefreshAfterMode.valueOf(value);
        }

        public void setHeight(RichTextEditorWidgetHeight height) {
            setProperty("height", height != null ? height.name() : null);
        }

        @XmlElement(defaultValue = "MEDIUM")
        public RichTextEditorWidgetHeight getHeight() {
            // Unset reads as MEDIUM; the empty-text and valueOf rules are the same as in getAlign.
            String value = getStringProperty("height", RichTextEditorWidgetHeight.MEDIUM.name());
            return isNullOrEmpty(value) ? null : RichTextEditorWidgetHeight.valueOf(value);
        }

        public void setActions(List<Object> actions) {
            setProperty("actions", actions);
        }

        @Override
        @XmlElement(nillable = false)
        public List<Object> getActions() {
            return getListProperty("actions");
        }

        // Takes an Integer so null can be passed to leave the limit unset.
        public void setMaxLength(Integer maxLength) {
            setProperty("maxLength", maxLength);
        }

        // XmlTransient keeps this null-preserving view out of XML, so the maxLength element comes
        // from getMaxLength instead.
        @XmlTransient
        public Integer getMaxLength_Nullable() {
            // Cast to Number rather than Integer so any numeric type stored under the key can be
            // read; a non-numeric value makes this cast throw ClassCastException.
            Number maxLength = (Number) getProperty("maxLength");

            if (maxLength == null) {
                return null;
            }
            if (maxLength instanceof Integer) {
                return (Integer) maxLength;
            }
            // Other Number kinds are narrowed with intValue, e.g. a stored Long 500 gives 500 and
            // a Double 12.7 gives 12.
            return maxLength.intValue();
        }

        @Deprecated
        public Integer getMaxLength() {
            // Maps unset to 0, so hashCode and equals, which call this method, treat an unset
            // maxLength and an explicit 0 as the same value.
            Integer maxLength = getMaxLength_Nullable();
            return maxLength != null ? maxLength.intValue() : 0;
        }

        public void setSkinName(RichTextEditorWidgetSkin skinName) {
            setProperty("skinName", skinName != null ? skinName.name() : null);
        }

        public RichTextEditorWidgetSkin getSkinName() {
            // No fallback is passed here, so an unset skin reads as null.
            String value = getStringProperty("skinName");
            return isNullOrEmpty(value) ? null : RichTextEditorWidgetSkin.valueOf(value);
        }

        public void setIconIds(List<String> iconIds) {
        setProperty("iconIds", iconIds);
        }

        // Both icon lists are marked required in the schema; iconIds and iconFriendlyNames sit
        // under separate keys, and nothing here ties their lengths together.
        @XmlElement(nillable = false, required = true)
        public List<String> getIconIds() {
            return getListProperty("iconIds");
        }

        public void setIconFriendlyNames(List<String> iconFriendlyNames) {
            setProperty("iconFriendlyNames", iconFriendlyNames);
        }

    @XmlElement(nillable = false, required = true)
    public List<String> getIconFriendlyNames() {
        return getListProperty("iconFriendlyNames");
    }

    // The value is stored under "listOfIconRelatedWords" as a single string, not as a list.
    public void setListOfIconRelatedWords(String listOfRegexIconRelatedOptions) { setProperty("listOfIconRelatedWords", listOfRegexIconRelatedOptions); }

    public String getListOfIconRelatedWords() {
        return getStringProperty("listOfIconRelatedWords");
    }

    @Override
    public int hashCode() {
        // Hashes the same set of getters that equals compares, so widgets that are equal also hash
        // alike.
        return hash(isRequired(), isDisabled(), getPlaceholder(), getValue(), getValidations(), getAlign(), getRefreshAfterMode(), getHeight(), getActions(), getMaxLength(), getSkinName(), getIconIds(), getIconFriendlyNames(), getListOfIconRelatedWords());
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test runs first and also rejects null. Identity then short-circuits;
        // otherwise every listed getter must match, with enums compared after conversion and
        // maxLength compared after null has become 0.
        return (obj instanceof RichTextEditorWidget) &&
            (this == obj || equal(isRequired(), ((RichTextEditorWidget) obj).isRequired()) &&
                equal(isDisabled(), ((RichTextEditorWidget) obj).isDisabled()) &&
                equal(getPlaceholder(), ((RichTextEditorWidget) obj).getPlaceholder()) &&
                equal(getValue(), ((RichTextEditorWidget) obj).getValue()) &&
                equal(getValidations(), ((RichTextEditorWidget) obj).getValidations()) &&
                equal(getAlign(), ((RichTextEditorWidget) obj).getAlign()) &&
                equal(getRefreshAfterMode(), ((RichTextEditorWidget) obj).getRefreshAfterMode()) &&
                equal(getHeight(), ((RichTextEditorWidget) obj).getHeight()) &&
                equal(getActions(), ((RichTextEditorWidget) obj).getActions()) &&
                equal(getMaxLength(), ((RichTextEditorWidget) obj).getMaxLength()) &&
                equal(getSkinName(), ((RichTextEditorWidget) obj).getSkinName()) &&
                equal(getIconIds(), ((RichTextEditorWidget) obj).getIconIds()) &&
                equal(getIconFriendlyNames(), ((RichTextEditorWidget) obj).getIconFriendlyNames()) &&
                equal(getListOfIconRelatedWords(), ((RichTextEditorWidget) obj).getListOfIconRelatedWords())
            );
    }

    @Override
    public <T> T create(IsTypedValue source) {
        // Delegates to CdtModelFactory with this instance's provider; T is inferred from the
        // caller's target type.
        return CdtModelFactory.create(source, getDatatypeProvider());
    }

    @Override
    public boolean isValid() {
        List<ValidationMessage> validationMessages = getValidations();
        // A missing or empty message list counts as valid.
        if (validationMessages == null || validationMessages.isEmpty()) {
            return true;
        }
        boolean valid = true;
        // Stops at the first message whose isValid is false; e.g. messages valid, invalid, valid
        // return false after checking the second.
        for (ValidationMessage validationMessage : validationMessages) {
            if (!validationMessage.isValid()) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    public void addValidationMessage(ValidationMessage validationMessage) {
        getValidations().add(validationMessage);
    }

    public void addValidationMessage(String message) {
        // Builds the message with this widget's provider, sets its text through message, then
        // reuses the list-appending overload.
        ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
        validationMessage.message(message);
        addValidationMessage(validationMessage);
    }
}
