/*
 * Wraps a typed value as a rich text display component with a text value, an alignment and
 * actions, each stored under a string key in the inherited property store. The alignment enum is
 * kept by name and rebuilt on read. hashCode and equals use the same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RichTextAlign;
import com.torneno.core.expr.portable.cdt.RichTextWidgetConstants;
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
 * propOrder fixes the XML element order as value, align, actions.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "richTextWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass = ObjectFactory.class,
        factoryMethod = "createRichTextWidget",
        name = "RichTextWidget",
        namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "value",
                "align",
                "actions"
        }
)
public class RichTextWidget extends Component {
    public RichTextWidget(TypedValue typedValue, ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    public RichTextWidget(IsTypedValue source, ExtendedDataTypeProvider dataTypeProvider) {
        super(source, dataTypeProvider);
    }

    // Resolves this component's datatype through the provider by the QNAME constant.
    public RichTextWidget(ExtendedDataTypeProvider dataTypeProvider) {
        super(dataTypeProvider.getTypeByQualifiedName(RichTextWidgetConstants.QNAME), dataTypeProvider);
    }

    protected RichTextWidget(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
        super(type, dataTypeProvider);
    }

    public void setValue(String value) {
        setProperty("value", value);
    }

    public String getValue() {
        return getStringProperty("value");
    }

    public void setAlign(RichTextAlign align) {
        // Stores the constant's name as text; a null alignment is passed through as null.
        setProperty("align", align != null ? align.name() : null);
    }

    public RichTextAlign getAlign() {
        // No fallback is passed, unlike the editor's alignment, so an unset alignment reads as
        // null. Text that is not a RichTextAlign name makes valueOf throw
        // IllegalArgumentException.
        String value = getStringProperty("align");
        return isNullOrEmpty(value) ? null : RichTextAlign.valueOf(value);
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
        // Hashes the same three getters that equals compares, so equal widgets hash alike.
        return hash(getValue(), getAlign(), getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and other types; after that, either the objects are identical or
        // value, align and actions must all match.
        return (obj instanceof RichTextWidget) &&
                (this == obj || equal(getValue(), ((RichTextWidget) obj).getValue())
                        && equal(getAlign(), ((RichTextWidget) obj).getAlign())
                        && equal(getActions(), ((RichTextWidget) obj).getActions())
                );
    }

    @Override
    public <T> T create(IsTypedValue source) {
        // Delegates to CdtModelFactory with this instance's provider; T is inferred from the
        // caller's target type.
        return CdtModelFactory.create(source, getDatatypeProvider());
    }
}
