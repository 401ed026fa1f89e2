/*
 * Wraps a paragraph-text component whose two list entries, values and actions, are read and
 * written by key through the inherited property helpers and serialized to XML in that order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ParagraphTextConstants;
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
@XmlRootElement(name = "paragraphText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType
(
        name = "ParagraphText",
        namespace = "http://www.talsatra.com/ae/types/2009",
        factoryClass = ObjectFactory.class,
        factoryMethod = "createParagraphText",
        propOrder = {
                "values",
                "actions"
        }
)
public class ParagraphText extends Component
{

    public ParagraphText(TypedValue tv, ExtendedDataTypeProvider dtp)
    {
        super(tv, dtp);
    }

    public ParagraphText(IsTypedValue itv, ExtendedDataTypeProvider dtp)
    {
        super(itv, dtp);
    }

    // Creates an empty instance using the datatype the provider registers under the paragraph-text
    // qualified name.
    public ParagraphText(ExtendedDataTypeProvider dtp)
    {
        super(dtp.getTypeByQualifiedName(ParagraphTextConstants.QNAME), dtp);
    }

    protected ParagraphText(Datatype cdtType, ExtendedDataTypeProvider dtp)
    {
        super(cdtType, dtp);
    }

    public void setValues(List<Object> values)
    {
        setProperty("values", values);
    }

    // Declared both required and non-nillable in the XML mapping, whereas actions is only
    // non-nillable.
    @XmlElement(nillable = false, required = true)
    public List<Object> getValues()
    {
        return getListProperty("values");
    }

    public void setActions(List<Object> actions)
    {
        setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions()
    {
        return getListProperty("actions");
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the two lists that equals compares, keeping the two methods consistent.
        return hash(getValues(), getActions());
    }

    @Override
    public boolean equals(Object obj)
    {
        // The instanceof test also rejects null and accepts subclasses.
        if (!(obj instanceof ParagraphText))
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        ParagraphText that = (ParagraphText) obj;
        return equal(this.getValues(), that.getValues())
                && equal(this.getActions(), that.getActions());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue itv)
    {
        // Unchecked cast of the factory result built with this instance's provider; a wrong T
        // fails only where the caller uses it.
        return (T) CdtModelFactory.create(itv, getDatatypeProvider());
    }
}
