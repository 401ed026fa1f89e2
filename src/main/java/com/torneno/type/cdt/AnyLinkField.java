/*
 * Models a UI field showing a label, instructions, a list of links and actions, a help tooltip and
 * accessibility text. Each accessor maps one named property of the underlying typed value, and the
 * getters marked Override supply the interfaces it implements. Label position and alignment are
 * stored as enum names, with ABOVE and DEFAULT used when the stored value is absent, matching the
 * XML defaults. Equality and hashing use all eight properties through their getters, so defaults
 * take part in the comparison.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.AnyLinkFieldConstants;
import com.torneno.core.expr.portable.cdt.HasAlign;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.HasLinks;
import com.torneno.core.expr.portable.cdt.LabelPosition;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "anyLinkField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "AnyLinkField", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createAnyLinkField", propOrder = {
        "label",
        "instructions",
        "links",
        "labelPosition",
        "align",
        "actions",
        "helpTooltip",
        "accessibilityText"
})
public class AnyLinkField extends Component implements HasAlign, HasInstructions, HasLabel, HasLabelPosition, HasLinks, HasHelpTooltip, LinkKind {
    public AnyLinkField(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    public AnyLinkField(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    // Takes the datatype registered under AnyLinkFieldConstants.QNAME, so only the getter
    // fallbacks give values before anything is set.
    public AnyLinkField(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(AnyLinkFieldConstants.QNAME), edtp);
    }

    protected AnyLinkField(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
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

    @Override
    public void setLinks(List<Object> links) {
        setProperty("links", links);
    }

    // Links are nillable, so a null list is written as a nil element, unlike actions.
    @Override
    @XmlElement(nillable = true)
    public List<Object> getLinks() {
        return getListProperty("links");
    }

    public void setLabelPosition(LabelPosition labelPosition) {
        setProperty("labelPosition", labelPosition != null ? labelPosition.name() : null);
    }

    @Override
    @XmlElement(defaultValue = "ABOVE")
    public LabelPosition getLabelPosition() {
        // ABOVE is supplied as the fallback name, so an unset position reads as ABOVE; a stored
        // empty string still gives null, and unknown text makes valueOf throw.
        String str = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
        return isNullOrEmpty(str) ? null : LabelPosition.valueOf(str);
    }

    public void setAlign(Align align) {
        setProperty("align", align != null ? align.name() : null);
    }

    @Override
    @XmlElement(defaultValue = "DEFAULT")
    public Align getAlign() {
        // DEFAULT is the fallback name here, so an unset alignment reads as DEFAULT, with the same
        // empty-string and unknown-name rules as the label position.
        String str = getStringProperty("align", Align.DEFAULT.name());
        return isNullOrEmpty(str) ? null : Align.valueOf(str);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    // nillable is false, so a null actions list is not written as a nil element.
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    // The property key is helpTooltip, whatever the parameter is called, and the getter reads that
    // same key.
    public void setHelpTooltip(String tooltip) {
        setProperty("helpTooltip", tooltip);
    }

    @Override
    public String getHelpTooltip() {
        return getStringProperty("helpTooltip");
    }

    public void setAccessibilityText(String accessibilityText) {
        setProperty("accessibilityText", accessibilityText);
    }

    // Carries no Override, so it satisfies no interface listed here and is a plain bound property.
    public String getAccessibilityText() {
        return getStringProperty("accessibilityText");
    }

    /* Generated hashCode() and equals() */
    @Override
    public int hashCode() {
        // Because the getters apply fallbacks, a field with no label position set and one set
        // explicitly to ABOVE give the same hash.
        return hash(getLabel(), getInstructions(), getLinks(), getLabelPosition(), getAlign(), getActions(),
                getHelpTooltip(), getAccessibilityText());
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof AnyLinkField)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AnyLinkField that = (AnyLinkField) other;
        // Compares the same eight getters as hashCode, so fallback values count as equal to
        // explicitly stored ones.
        return (equal(getLabel(), that.getLabel()) && equal(getInstructions(), that.getInstructions())
                && equal(getLinks(), that.getLinks()) && equal(getLabelPosition(), that.getLabelPosition())
                && equal(getAlign(), that.getAlign()) && equal(getActions(), that.getActions())
                && equal(getHelpTooltip(), that.getHelpTooltip()) && equal(getAccessibilityText(),
                that.getAccessibilityText()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue value) {
        // Unchecked cast of the factory's result to whatever type the caller expects.
        return (T) CdtModelFactory.create(value, getDatatypeProvider());
    }
}
