/*
 * Wraps a typed value as a layout component that arranges a group of cards, keeping each of its
 * fields in the Component property store through paired setters and getters. Enum settings are
 * stored by constant name and decoded on read, with fallback names for label position, spacing,
 * card width, card height and both margins, while the two Boolean flags fall back to true.
 * Equality and hashing compare the getter results, so a fallback value counts the same as one set
 * explicitly, and create turns nested typed values into model objects using the same datatype
 * provider.
 */
package com.torneno.type.cdt;

import static com.google.common.base.Objects.equal;
import static com.google.common.base.Strings.isNullOrEmpty;
import static java.util.Objects.hash;

import com.torneno.core.expr.portable.cdt.CardGroupLayoutConstants;
import com.torneno.core.expr.portable.cdt.CardGroupLayoutHeight;
import com.torneno.core.expr.portable.cdt.CardGroupLayoutSpacing;
import com.torneno.core.expr.portable.cdt.CardGroupLayoutWidth;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.MarginBelow;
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
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML element sequence, and each name in it must match a getter below.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "cardGroupLayout", namespace = "http://www.vendor.example/ae/types/2009")
@XmlType(
        namespace = "http://www.vendor.example/ae/types/2009",
        name = "CardGroupLayout",
        factoryClass = ObjectFactory.class,
        factoryMethod = "createCardGroupLayout",
        propOrder = {
                "actions", "label", "labelPosition", "helpTooltip", "cards", "spacing", "cardWidth", "cardHeight",
                "fillContainer", "showWhen", "marginAbove", "marginBelow", "value"
        }
)
public class CardGroupLayout extends Component implements HasLabel, HasLabelPosition, IsLayout {
    public CardGroupLayout(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public CardGroupLayout(IsTypedValue its, ExtendedDataTypeProvider edtp) {
        super(its, edtp);
    }

    public CardGroupLayout(ExtendedDataTypeProvider edtp) {
        // Builds an empty layout by resolving its datatype from the qualified-name constant, so
        // the provider must know that type.
        super(edtp.getTypeByQualifiedName(CardGroupLayoutConstants.QNAME), edtp);
    }

    protected CardGroupLayout(Datatype d, ExtendedDataTypeProvider edtp) {
        // For subclasses that supply a datatype of their own instead of the card group layout
        // type.
        super(d, edtp);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    public void setLabel(String label) {
        setProperty("label", label);
    }

    @Override
    @XmlElement(nillable = true)
    public String getLabel() {
        // Nillable, so a null label is written to XML as an explicit nil element instead of being
        // omitted.
        return getStringProperty("label");
    }

    public void setLabelPosition(LabelPosition labelPosition) {
        setProperty("labelPosition", labelPosition != null ? labelPosition.name() : null);
    }

    @Override
    @XmlElement(defaultValue = "COLLAPSED")
    public LabelPosition getLabelPosition() {
        // COLLAPSED is the fallback name; a null or empty string gives null, and any text that is
        // not a constant name makes valueOf throw IllegalArgumentException.
        String labelPositionValue = getStringProperty("labelPosition", LabelPosition.COLLAPSED.name());
        return isNullOrEmpty(labelPositionValue) ? null : LabelPosition.valueOf(labelPositionValue);
    }

    public void setHelpTooltip(String helpTooltip) {
        setProperty("helpTooltip", helpTooltip);
    }

    public String getHelpTooltip() {
        return getStringProperty("helpTooltip");
    }

    public void setCards(List<Object> cards) {
        setProperty("cards", cards);
    }

    @XmlElement(nillable = true)
    public List<Object> getCards() {
        // Cards are held as untyped objects, so callers must check each entry's type themselves.
        return getListProperty("cards");
    }

    public void setSpacing(CardGroupLayoutSpacing spacing) {
        setProperty("spacing", spacing != null ? spacing.name() : null);
    }

    @XmlElement(defaultValue = "STANDARD")
    public CardGroupLayoutSpacing getSpacing() {
        String spacingValue = getStringProperty("spacing", CardGroupLayoutSpacing.STANDARD.name());
        // STANDARD is the fallback name, decoded with the same empty check and valueOf step as
        // label position.
        return isNullOrEmpty(spacingValue) ? null : CardGroupLayoutSpacing.valueOf(spacingValue);
    }

    public void setCardWidth(CardGroupLayoutWidth cardWidth) {
        setProperty("cardWidth", cardWidth != null ? cardWidth.name() : null);
    }

    @XmlElement(defaultValue = "MEDIUM")
    public CardGroupLayoutWidth getCardWidth() {
        String widthValue = getStringProperty("cardWidth", CardGroupLayoutWidth.MEDIUM.name());
        return isNullOrEmpty(widthValue) ? null : CardGroupLayoutWidth.valueOf(widthValue);
    }

    public void setCardHeight(CardGroupLayoutHeight cardHeight) {
        setProperty("cardHeight", cardHeight != null ? cardHeight.name() : null);
    }

    @XmlElement(defaultValue = "AUTO")
    public CardGroupLayoutHeight getCardHeight() {
        String heightValue = getStringProperty("cardHeight", CardGroupLayoutHeight.AUTO.name());
        return isNullOrEmpty(heightValue) ? null : CardGroupLayoutHeight.valueOf(heightValue);
    }

    public void setFillContainer(Boolean fillContainer) {
        setProperty("fillContainer", fillContainer);
    }

    @XmlElement(defaultValue = "true")
    public Boolean isFillContainer() {
        // true is passed to getProperty as the default, so an unset flag reads true, matching the
        // XML default.
        return getProperty("fillContainer", true);
    }

    public void setShowWhen(Boolean showWhen) {
        setProperty("showWhen", showWhen);
    }

    @XmlElement(defaultValue = "true")
    public Boolean isShowWhen() {
        // Same true default as isFillContainer.
        return getProperty("showWhen", true);
    }

    public void setMarginAbove(MarginBelow marginAbove) {
        // The margin above reuses the MarginBelow enum, so both margins accept the same set of
        // names.
        setProperty("marginAbove", marginAbove != null ? marginAbove.name() : null);
    }

    @XmlElement(defaultValue = "NONE")
    public MarginBelow getMarginAbove() {
        // NONE is the fallback above while the margin below falls back to STANDARD, so the two
        // margins default differently.
        String marginAboveValue = getStringProperty("marginAbove", MarginBelow.NONE.name());
        return isNullOrEmpty(marginAboveValue) ? null : MarginBelow.valueOf(marginAboveValue);
    }

    public void setMarginBelow(MarginBelow marginBelow) {
        setProperty("marginBelow", marginBelow != null ? marginBelow.name() : null);
    }

    @XmlElement(defaultValue = "STANDARD")
    public MarginBelow getMarginBelow() {
        String marginBelowValue = getStringProperty("marginBelow", MarginBelow.STANDARD.name());
        return isNullOrEmpty(marginBelowValue) ? null : MarginBelow.valueOf(marginBelowValue);
    }

    public void setValue(List<Object> value) {
        setProperty("value", value);
    }

    @XmlElement(nillable = true)
    public List<Object> getValue() {
        // Unlike the button's single typed value, the value here is a list.
        return getListProperty("value");
    }

    @Override
    public int hashCode() {
        // Covers the same thirteen getters that equals compares, which keeps the hash consistent
        // with equality.
        return hash(
                getActions(),
                getLabel(), getLabelPosition(), getHelpTooltip(),
                getCards(), getSpacing(), getCardWidth(), getCardHeight(), isFillContainer(),
                isShowWhen(), getMarginAbove(), getMarginBelow(),
                getValue());
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null before any getter is called.
        if (!(obj instanceof CardGroupLayout)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final CardGroupLayout otherComponent = (CardGroupLayout) obj;
        return equal(getActions(), otherComponent.getActions()) &&
                equal(getLabel(), otherComponent.getLabel()) &&
                equal(getLabelPosition(), otherComponent.getLabelPosition()) &&
                equal(getHelpTooltip(), otherComponent.getHelpTooltip()) &&
                equal(getCards(), otherComponent.getCards()) &&
                equal(getSpacing(), otherComponent.getSpacing()) &&
                equal(getCardWidth(), otherComponent.getCardWidth()) &&
                equal(getCardHeight(), otherComponent.getCardHeight()) &&
                equal(isFillContainer(), otherComponent.isFillContainer()) &&
                equal(isShowWhen(), otherComponent.isShowWhen()) &&
                equal(getMarginAbove(), otherComponent.getMarginAbove()) &&
                equal(getMarginBelow(), otherComponent.getMarginBelow()) &&
                equal(getValue(), otherComponent.getValue());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Creates nested model objects with this layout's datatype provider; the caller chooses
        // the result type through the generic parameter.
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }
}
