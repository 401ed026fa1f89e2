/*
 * Wraps a typed value as a button component whose data lives entirely in the Component property
 * store: each setter writes one named property, and most getters read that property back, so the
 * class has no fields of its own. Enum-valued settings are stored as their constant names and
 * turned back into enums on read, with a few getters supplying a fallback name. A group of
 * read-only getters reads foreign attributes instead of properties. Equality and hashing are built
 * from the getter results, and validity is derived from the attached validation messages.
 */
package com.torneno.type.cdt;

import static com.google.common.base.Objects.equal;
import static com.google.common.base.Strings.isNullOrEmpty;
import static java.util.Objects.hash;

import com.torneno.core.expr.portable.cdt.ButtonIconPosition;
import com.torneno.core.expr.portable.cdt.ButtonSkin;
import com.torneno.core.expr.portable.cdt.ButtonWidgetConstants;
import com.torneno.core.expr.portable.cdt.ButtonWidgetSize;
import com.torneno.core.expr.portable.cdt.ButtonWidgetStyle;
import com.torneno.core.expr.portable.cdt.ButtonWidgetWidth;
import com.torneno.core.expr.portable.cdt.ConfirmButtonStyle;
import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.MenuLayoutTooltipStyle;
import com.torneno.core.expr.portable.cdt.ProducesValue;
import com.torneno.core.expr.portable.cdt.TooltipVerticalPosition;
import com.torneno.core.expr.portable.cdt.TooltipWidth;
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
 * Specifies a generic button, link, or ink.
 */

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "buttonWidget", namespace = "http://www.vendor.example/ae/types/2009")
@XmlType(
    namespace = "http://www.vendor.example/ae/types/2009",
    name = "ButtonWidget",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createButtonWidget",
    propOrder = {
        "label", "style", "confirmHeader", "confirmMessage", "confirmButtonLabel", "confirmButtonStyle",
        "cancelButtonLabel", "disabled", "value", "link", "saveInto", "validations",
        "actions", "size", "icon", "buttonStyle", "ariaLabel", "skinName",
        "tooltipStyle", "tooltipVerticalPosition", "tooltipWidth", "accessibilityText", "hasIndicator",
        "shape", "width", "enableLoadingIndicator", "iconPosition", "color", "buttonVersion",
        "cancelButtonColor", "disableBasedOnContext"
    })
public class ButtonWidget extends Component implements HasColor, HasLink, ProducesValue<TypedValue>, ButtonWidgetLike, HasValidations {

    // Wraps an existing typed value; every property read and write below goes through the state
    // the Component superclass keeps for it.
    public ButtonWidget(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    // Same as the TypedValue constructor, but accepts anything that implements IsTypedValue.
    public ButtonWidget(IsTypedValue its, ExtendedDataTypeProvider edtp) {
        super(its, edtp);
    }

    // Builds an empty button by resolving the button datatype from its qualified-name constant, so
    // the given provider must know that type.
    public ButtonWidget(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(ButtonWidgetConstants.QNAME), edtp);
    }

    // For subclasses that bind the component to a datatype of their own instead of the button
    // type.
    protected ButtonWidget(Datatype d, ExtendedDataTypeProvider edtp) {
        super(d, edtp);
    }

    public void setLabel(String label) {
        setProperty("label", label);
    }

    @Override
    public String getLabel() {
        return getStringProperty("label");
    }

    public void setStyle(ButtonWidgetStyle style) {
        // Enums are persisted by name rather than as enum objects; passing null stores null
        // instead of a name.
        setProperty("style", style != null ? style.name() : null);
    }

    @Override
    @XmlElement(defaultValue = "NORMAL")
    public ButtonWidgetStyle getStyle() {
        // NORMAL is handed to getStringProperty as the fallback name, matching the XML default
        // declared above.
        String styleValue = getStringProperty("style", ButtonWidgetStyle.NORMAL.name());
        // A null or empty string yields null instead of reaching valueOf, which throws
        // IllegalArgumentException for any text that is not an exact constant name, e.g. a stored
        // "normal" in lower case.
        return isNullOrEmpty(styleValue) ? null : ButtonWidgetStyle.valueOf(styleValue);
    }

    public void setConfirmHeader(String confirmHeader) {
        setProperty("confirmHeader", confirmHeader);
    }

    public String getConfirmHeader() {
        return getStringProperty("confirmHeader");
    }

    public void setConfirmMessage(String confirmMessage) {
        setProperty("confirmMessage", confirmMessage);
    }

    @Override
    public String getConfirmMessage() {
        return getStringProperty("confirmMessage");
    }

    public void setConfirmButtonLabel(String confirmButtonLabel) {
        setProperty("confirmButtonLabel", confirmButtonLabel);
    }

    public String getConfirmButtonLabel() {
        return getStringProperty("confirmButtonLabel");
    }

    public void setConfirmButtonStyle(ConfirmButtonStyle confirmButtonStyle) {
        setProperty("confirmButtonStyle", confirmButtonStyle != null ? confirmButtonStyle.name() : null);
    }

    public ConfirmButtonStyle getConfirmButtonStyle() {
        // No fallback name is passed here, unlike getStyle, so nothing stands in for an unset
        // confirm style and the result can be null.
        String styleValue = getStringProperty("confirmButtonStyle");
        return isNullOrEmpty(styleValue) ? null : ConfirmButtonStyle.valueOf(styleValue);
    }

    public void setCancelButtonLabel(String cancelButtonLabel) {
        setProperty("cancelButtonLabel", cancelButtonLabel);
    }

    public String getCancelButtonLabel() {
        return getStringProperty("cancelButtonLabel");
    }

    public void setDisabled(boolean disabled) {
        // Stored as a boolean property; the getter below supplies a default when it is absent.
        setProperty("disabled", disabled);
    }

    @Override
    public boolean isDisabled() {
        // false is the default given to getProperty, which keeps the primitive return type usable
        // when the property is unset.
        return getProperty("disabled", false);
    }

    public void setValue(TypedValue value) {
        setProperty("value", value);
    }

    @Override
    public TypedValue getValue() {
        return getTypedValueProperty("value");
    }

    public void setLink(Object link) {
        setProperty("link", link);
    }

    @Override
    public Object getLink() {
        // The link is kept as a plain Object, so callers have to check its concrete type
        // themselves.
        return getProperty("link");
    }

    public void setSaveInto(List<String> saveInto) {
        setProperty("saveInto", saveInto);
    }

    @XmlElement(nillable = true)
    @XmlSchemaType(name = "Save", namespace = "http://www.vendor.example/ae/types/2009")
    @Override
    public List<String> getSaveInto() {
        // Marked nillable for XML, unlike validations and actions, so a null saveInto is written
        // as an explicit nil element while a null validations or actions list is simply left out.
        return getListProperty("saveInto");
    }

    public void setValidations(List<ValidationMessage> validations) {
        setProperty("validations", validations);
    }

    @XmlElement(nillable = false)
    @Override
    public List<ValidationMessage> getValidations() {
        return getListProperty("validations");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    /**
     * A size of the button
     */
    public void setSize(ButtonWidgetSize size) {
        // Sizes are stored by name with no fallback, so an unset size reads as null.
        setProperty("size", size != null ? size.name() : null);
    }

    public ButtonWidgetSize getSize() {
        String sizeValue = getStringProperty("size");
        return isNullOrEmpty(sizeValue) ? null : ButtonWidgetSize.valueOf(sizeValue);
    }

    /**
     * The name of an icon
     */
    public void setIcon(String icon) {
        // Stored as free text; no check is made that the name refers to a known icon.
        setProperty("icon", icon);
    }

    @Override
    public String getIcon() {
        return getStringProperty("icon");
    }

    public void setButtonStyle(String buttonStyle) {
        setProperty("buttonStyle", buttonStyle);
    }

    public String getButtonStyle() {
        return getStringProperty("buttonStyle");
    }

    public void setAriaLabel(String ariaLabel) {
        setProperty("ariaLabel", ariaLabel);
    }

    public String getAriaLabel() {
        return getStringProperty("ariaLabel");
    }

    public void setSkinName(ButtonSkin skinName) {
        // Same name-based storage as the other enum setters; the getter decodes it with
        // ButtonSkin.valueOf.
        setProperty("skinName", skinName != null ? skinName.name() : null);
    }

    public ButtonSkin getSkinName() {
        String skinNameValue = getStringProperty("skinName");
        return isNullOrEmpty(skinNameValue) ? null : ButtonSkin.valueOf(skinNameValue);
    }

    public void setTooltipStyle(MenuLayoutTooltipStyle tooltipStyle) {
        setProperty("tooltipStyle", tooltipStyle != null ? tooltipStyle.name() : null);
    }

    public MenuLayoutTooltipStyle getTooltipStyle() {
        String tooltipStyleValue = getStringProperty("tooltipStyle");
        return isNullOrEmpty(tooltipStyleValue) ? null : MenuLayoutTooltipStyle.valueOf(tooltipStyleValue);
    }

    public void setTooltipVerticalPosition(TooltipVerticalPosition tooltipVerticalPosition) {
        setProperty("tooltipVerticalPosition", tooltipVerticalPosition != null ? tooltipVerticalPosition.name() : null);
    }

    public TooltipVerticalPosition getTooltipVerticalPosition() {
        String tooltipVerticalPositionValue = getStringProperty("tooltipVerticalPosition");
        return isNullOrEmpty(tooltipVerticalPositionValue) ? null : TooltipVerticalPosition.valueOf(tooltipVerticalPositionValue);
    }

    public void setTooltipWidth(TooltipWidth tooltipWidth) {
        setProperty("tooltipWidth", tooltipWidth != null ? tooltipWidth.name() : null);
    }

    public TooltipWidth getTooltipWidth() {
        String tooltipWidthValue = getStringProperty("tooltipWidth");
        return isNullOrEmpty(tooltipWidthValue) ? null : TooltipWidth.valueOf(tooltipWidthValue);
    }

    public void setAccessibilityText(String accessibilityText) {
        setProperty("accessibilityText", accessibilityText);
    }

    public String getAccessibilityText() {
        return getStringProperty("accessibilityText");
    }

    public void setHasIndicator(Boolean hasIndicator) {
        setProperty("hasIndicator", hasIndicator);
    }

    public Boolean isHasIndicator() {
        // No default is passed to getProperty, so the raw stored object is cast to Boolean and an
        // unset flag can read as null rather than false.
        return (Boolean) getProperty("hasIndicator");
    }

    public void setShape(String shape) {
        setProperty("shape", shape);
    }

    public String getShape() {
        return getStringProperty("shape");
    }

    public void setWidth(ButtonWidgetWidth width) {
        setProperty("width", width != null ? width.name() : null);
    }

    public ButtonWidgetWidth getWidth() {
        String widthValue = getStringProperty("width");
        return isNullOrEmpty(widthValue) ? null : ButtonWidgetWidth.valueOf(widthValue);
    }

    public void setEnableLoadingIndicator(Boolean enableLoadingIndicator) {
        setProperty("enableLoadingIndicator", enableLoadingIndicator);
    }

    public Boolean isEnableLoadingIndicator() {
        // Same uncast-default pattern as isHasIndicator: null is possible here, unlike isDisabled.
        return (Boolean) getProperty("enableLoadingIndicator");
    }

    public void setIconPosition(ButtonIconPosition iconPosition) {
        setProperty("iconPosition", iconPosition != null ? iconPosition.name() : null);
    }

    @XmlElement(defaultValue = "START")
    public ButtonIconPosition getIconPosition() {
        // START is the fallback name, matching the XML default, before the same empty-check and
        // valueOf step used by getStyle.
        String iconPositionValue = getStringProperty("iconPosition", ButtonIconPosition.START.name());
        return isNullOrEmpty(iconPositionValue) ? null : ButtonIconPosition.valueOf(iconPositionValue);
    }

    /**
     * The color of the button.
     */
    public void setColor(String color) {
        setProperty("color", color);
    }

    @Override
    public String getColor() {
        return getStringProperty("color");
    }

    public void setButtonVersion(Integer buttonVersion) {
        setProperty("buttonVersion", buttonVersion);
    }

    @XmlTransient
    public Integer getButtonVersion_Nullable() {
        Number buttonVersionValue = (Number) getProperty("buttonVersion");
        // The stored number is not necessarily an Integer
        if (buttonVersionValue == null) {
            return null;
        } else if (buttonVersionValue instanceof Integer) {
            // An Integer is returned unchanged; any other Number goes through intValue, which
            // narrows, e.g. a stored Double 3.7 becomes 3 and a Long beyond int range wraps
            // around.
            return (Integer) buttonVersionValue;
        }
        return buttonVersionValue.intValue();
    }

    @Deprecated
    /**
     * @deprecated Use Nullable version instead
     */
    public Integer getButtonVersion() {
        Integer buttonVersion = getButtonVersion_Nullable();
        // Maps an unset version to 0, so in equals and hashCode, which use this getter, an absent
        // version and an explicit 0 are indistinguishable.
        return buttonVersion != null ? buttonVersion : 0;
    }

    public void setCancelButtonColor(String cancelButtonColor) {
        setProperty("cancelButtonColor", cancelButtonColor);
    }

    @XmlElement(defaultValue = "SECONDARY")
    public String getCancelButtonColor() {
        // Plain string with SECONDARY as the fallback, matching the XML default; there is no enum
        // conversion, so any text is accepted.
        return getStringProperty("cancelButtonColor", "SECONDARY");
    }

    public void setDisableBasedOnContext(Boolean disableBasedOnContext) {
        setProperty("disableBasedOnContext", disableBasedOnContext);
    }

    public Boolean isDisableBasedOnContext() {
        return (Boolean) getProperty("disableBasedOnContext");
    }

    /**
     * Returns the selected state for this button as a foreign attribute
     *
     * @return True if button is selected, otherwise false
     */
    @Override
    public Boolean getIsSelected() {
        // Read from foreign attributes rather than the property store; this class has no setter
        // for it, nor for the other foreign-attribute getters below.
        return getBooleanForeignAttribute("isSelected");
    }

    /**
     * Returns true if the name of the button has been set
     *
     * @return True if the name of the button has been set, otherwise false
     */
    @Override
    public Boolean getIsNameSet() {
        return getBooleanForeignAttribute("isNameSet");
    }

    /**
     * Returns the icon style for this button as a foreign attribute
     *
     * @return Icon style for this button
     */
    @Override
    public String getIconStyle() {
        return getForeignAttribute("iconStyle");
    }

    /**
     * Returns if the button uses flat design as a foreign attribute
     *
     * @return True if button uses flat design, otherwise false
     */
    @Override
    public Boolean getIsFlat() {
        return getBooleanForeignAttribute("isFlat");
    }

    /**
     * Returns the tooltip label for this button as a foreign attribute
     *
     * @return Tooltip label for this button
     */
    @Override
    public String getTooltip() {
        return getForeignAttribute("tooltip");
    }

    /**
     * Returns the tooltip position for this button as a foreign attribute
     *
     * @return Tooltip position for this button
     */
    @Override
    public String getTooltipPosition() {
        return getForeignAttribute("tooltipPosition");
    }

    @Override
    public int hashCode() {
        // Hashes exactly the getter results that equals compares, fallbacks and foreign attributes
        // included, so hashing stays consistent with equality; saveInto takes part in neither.
        return hash(
                getLabel(), getStyle(),
                getConfirmHeader(), getConfirmMessage(), getConfirmButtonLabel(), getConfirmButtonStyle(), getCancelButtonLabel(),
                isDisabled(), getValue(), getLink(),
                getValidations(), getActions(), getSize(), getIcon(),
                getButtonStyle(), getAriaLabel(), getSkinName(), getTooltipStyle(),
                getTooltipVerticalPosition(), getTooltipWidth(), getAccessibilityText(), isHasIndicator(),
                getShape(), getWidth(), isEnableLoadingIndicator(), getIconPosition(),
                getColor(), getButtonVersion(), getCancelButtonColor(), isDisableBasedOnContext(),
                getIsSelected(), getIconStyle(), getIsFlat(), getTooltip(), getTooltipPosition()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null before any getter is called.
        if (!(obj instanceof ButtonWidget)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final ButtonWidget otherComponent = (ButtonWidget) obj;
        // Compares each getter null-tolerantly and stops at the first mismatch; lists use their
        // own equals, so validations or actions holding the same items in a different order are
        // not equal.
        return equal(getLabel(), otherComponent.getLabel()) &&
            equal(getStyle(), otherComponent.getStyle()) &&
            equal(getConfirmHeader(), otherComponent.getConfirmHeader()) &&
            equal(getConfirmMessage(), otherComponent.getConfirmMessage()) &&
            equal(getConfirmButtonLabel(), otherComponent.getConfirmButtonLabel()) &&
            equal(getConfirmButtonStyle(), otherComponent.getConfirmButtonStyle()) &&
            equal(getCancelButtonLabel(), otherComponent.getCancelButtonLabel()) &&
            equal(isDisabled(), otherComponent.isDisabled()) &&
            equal(getValue(), otherComponent.getValue()) &&
            equal(getLink(), otherComponent.getLink()) &&
            equal(getValidations(), otherComponent.getValidations()) &&
            equal(getActions(), otherComponent.getActions()) &&
            equal(getSize(), otherComponent.getSize()) &&
            equal(getIcon(), otherComponent.getIcon()) &&
            equal(getButtonStyle(), otherComponent.getButtonStyle()) &&
            equal(getAriaLabel(), otherComponent.getAriaLabel()) &&
            equal(getSkinName(), otherComponent.getSkinName()) &&
            equal(getTooltipStyle(), otherComponent.getTooltipStyle()) &&
            equal(getTooltipVerticalPosition(), otherComponent.getTooltipVerticalPosition()) &&
            equal(getTooltipWidth(), otherComponent.getTooltipWidth()) &&
            equal(getAccessibilityText(), otherComponent.getAccessibilityText()) &&
            equal(isHasIndicator(), otherComponent.isHasIndicator()) &&
            equal(getShape(), otherComponent.getShape()) &&
            equal(getWidth(), otherComponent.getWidth()) &&
            equal(isEnableLoadingIndicator(), otherComponent.isEnableLoadingIndicator()) &&
            equal(getIconPosition(), otherComponent.getIconPosition()) &&
            equal(getColor(), otherComponent.getColor()) &&
            equal(getButtonVersion(), otherComponent.getButtonVersion()) &&
            equal(getCancelButtonColor(), otherComponent.getCancelButtonColor()) &&
            equal(isDisableBasedOnContext(), otherComponent.isDisableBasedOnContext()) &&
            equal(getIsSelected(), otherComponent.getIsSelected()) &&
            equal(getIconStyle(), otherComponent.getIconStyle()) &&
            equal(getIsFlat(), otherComponent.getIsFlat()) &&
            equal(getTooltip(), otherComponent.getTooltip()) &&
            equal(getTooltipPosition(), otherComponent.getTooltipPosition());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Turns a nested typed value into a model object through CdtModelFactory with this
        // button's datatype provider; the generic return type leaves the cast to the caller.
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

    @Override
    public boolean isValid() {
        // Fails on the first invalid message, and a null or empty list passes; e.g. messages that
        // are valid, invalid, valid return false at the second one.
        List<ValidationMessage> ms = getValidations();
        if (ms != null && !ms.isEmpty()) {
            for (ValidationMessage message : ms) {
                if (!message.isValid()) {
                    return false;
                }
            }
        }
        return true; // Either no validations or all validations are valid
    }

    public void addValidationMessage(ValidationMessage msg) {
        // Appends to the list returned by getValidations rather than storing a new list through
        // setValidations.
        getValidations().add(msg);
    }

    public void addValidationMessage(String msg) {
        // Builds a message bound to the same datatype provider, sets its text, then delegates to
        // the overload above.
        ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
        vm.message(msg);
        addValidationMessage(vm);
    }

}
