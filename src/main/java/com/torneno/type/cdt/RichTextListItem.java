/*
 * Wraps a typed value as one item of a rich text list: its text content as a list of objects, an
 * untyped nested list value and its actions, each under a string key in the inherited property
 * store. hashCode and equals are built from those same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RichTextListItemConstants;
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
 * nestedList is marked required in the schema, while text and actions are lists marked
 * nillable=false.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "richTextListItem", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
        factoryClass = ObjectFactory.class,
        factoryMethod = "createRichTextListItem",
        name = "RichTextListItem",
        namespace = "http://www.talsatra.com/ae/types/2009",
        propOrder = {
                "text",
                "nestedList",
                "actions"
        }
)
public class RichTextListItem extends Component implements Formattable {
    public RichTextListItem(TypedValue typedValue, ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    public RichTextListItem(IsTypedValue source, ExtendedDataTypeProvider dataTypeProvider) {
        super(source, dataTypeProvider);
    }

    // Resolves this component's datatype through the provider by the QNAME constant.
    public RichTextListItem(ExtendedDataTypeProvider dataTypeProvider) {
        super(dataTypeProvider.getTypeByQualifiedName(RichTextListItemConstants.QNAME), dataTypeProvider);
    }

    protected RichTextListItem(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
        super(type, dataTypeProvider);
    }

    public void setText(List<Object> text) {
        setProperty("text", text);
    }

    @XmlElement(nillable = false)
    public List<Object> getText() {
        return getListProperty("text");
    }

    // Takes any Object, and nothing here checks its type, so what a nested list may hold is left
    // to the caller.
    public void setNestedList(Object nestedList) {
        setProperty("nestedList", nestedList);
    }

    @XmlElement(required = true)
    public Object getNestedList() {
        // Returned as stored, with no fallback or conversion, unlike the list getters, which go
        // through getListProperty.
        return getProperty("nestedList");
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
        // Hashes the same three getters that equals compares, so equal items hash alike.
        return hash(getText(), getNestedList(), getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and other types; after that, either the objects are identical or
        // text, nested list and actions must all match.
        return (obj instanceof RichTextListItem) &&
                (this == obj || equal(getText(), ((RichTextListItem) obj).getText())
                        && equal(getNestedList(), ((RichTextListItem) obj).getNestedList())
                        && equal(getActions(), ((RichTextListItem) obj).getActions())
                );
    }

    @Override
    public <T> T create(IsTypedValue source) {
        // Delegates to CdtModelFactory with this instance's provider; T is inferred from the
        // caller's target type.
        return CdtModelFactory.create(source, getDatatypeProvider());
    }
}
