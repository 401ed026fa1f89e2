/*
 * Wraps a typed value as an icon component with an id, icon text, size, color, flip flag and
 * action list, each held under a string key in the inherited property store. The size and flip
 * getters pass fallbacks, so unset values read as 0 and false. hashCode and equals are both
 * computed from the same six getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.RichTextFontAwesomeIconConstants;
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
 * propOrder fixes the XML element order; iconId and icon are marked required on their getters.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "richTextFontAwesomeIcon", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass = ObjectFactory.class,
        factoryMethod = "createRichTextFontAwesomeIcon",
        name = "RichTextFontAwesomeIcon",
        namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "iconId",
                "icon",
                "size",
                "color",
                "flip",
                "actions"
        }
)
public class RichTextFontAwesomeIcon extends Component implements HasColor {
    public RichTextFontAwesomeIcon(TypedValue typedValue, ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    public RichTextFontAwesomeIcon(IsTypedValue source, ExtendedDataTypeProvider dataTypeProvider) {
        super(source, dataTypeProvider);
    }

    // Resolves this component's datatype through the provider by the QNAME constant.
    public RichTextFontAwesomeIcon(ExtendedDataTypeProvider dataTypeProvider) {
        super(dataTypeProvider.getTypeByQualifiedName(RichTextFontAwesomeIconConstants.QNAME), dataTypeProvider);
    }

    protected RichTextFontAwesomeIcon(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
        super(type, dataTypeProvider);
    }

    public void setIconId(String iconId) {
        setProperty("iconId", iconId);
    }

    @XmlElement(required = true)
    public String getIconId() {
        return getStringProperty("iconId");
    }

    public void setIcon(String icon) {
        setProperty("icon", icon);
    }

    @XmlElement(required = true)
    public String getIcon() {
        return getStringProperty("icon");
    }

    public void setSize(int size) {
        setProperty("size", size);
    }

    public int getSize() {
        // The Integer 0 fallback makes an unset size read as 0. Any stored Number is narrowed with
        // intValue, e.g. a Double 1.5 gives 1, and a non-numeric value makes the cast throw
        // ClassCastException.
        return ((Number) getProperty("size", Integer.valueOf(0))).intValue();
    }

    public void setColor(String color) {
        setProperty("color", color);
    }

    @Override
    public String getColor() {
        return getStringProperty("color");
    }

    public void setFlip(boolean flip) {
        setProperty("flip", flip);
    }

    public boolean isFlip() {
        // false is passed as the fallback, so an unset key reads as not flipped.
        return getProperty("flip", false);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Uses the same six getters as equals, after their fallbacks, so an unset size and a size
        // of 0 hash and compare alike.
        return hash(getIconId(), getIcon(), getSize(), getColor(), isFlip(), getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and other types first; after that, either the two objects are
        // identical or all six getters must match.
        return (obj instanceof RichTextFontAwesomeIcon) &&
                (this == obj || equal(getIconId(), ((RichTextFontAwesomeIcon) obj).getIconId()) &&
                        equal(getIcon(), ((RichTextFontAwesomeIcon) obj).getIcon()) &&
                        equal(getSize(), ((RichTextFontAwesomeIcon) obj).getSize()) &&
                        equal(getColor(), ((RichTextFontAwesomeIcon) obj).getColor()) &&
                        equal(isFlip(), ((RichTextFontAwesomeIcon) obj).isFlip()) &&
                        equal(getActions(), ((RichTextFontAwesomeIcon) obj).getActions())
                );
    }

    @Override
    public <T> T create(IsTypedValue source) {
        // Delegates to CdtModelFactory with this instance's provider; T is inferred from the
        // caller's target type.
        return CdtModelFactory.create(source, getDatatypeProvider());
    }
}
