/*
 * Holds a negative-text component as a typed value with two list properties, values and actions.
 * Each is stored and read by name through the inherited property calls and mapped to XML in that
 * order, and the class also implements Formattable.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NegativeTextConstants;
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
 * JAXB uses property access here and creates instances through ObjectFactory.createNegativeText.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "negativeText",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createNegativeText",
    name = "NegativeText",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "values",
        "actions"
    }
)
public class NegativeText extends Component implements Formattable {

    public NegativeText(TypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    public NegativeText(IsTypedValue typedValue, ExtendedDataTypeProvider tp) {
        super(typedValue, tp);
    }

    // Creates an empty instance whose datatype is looked up by NegativeTextConstants.QNAME in the
    // given provider.
    public NegativeText(ExtendedDataTypeProvider tp) {
        super(tp.getTypeByQualifiedName(NegativeTextConstants.QNAME), tp);
    }

    protected NegativeText(Datatype dt, ExtendedDataTypeProvider tp) {
        super(dt, tp);
    }

    public void setValues(List<Object> values) {
        this.setProperty("values", values);
    }

    @XmlElement(nillable = false)
    public List<Object> getValues() {
        // values is an untyped list, so its elements can be of any type and nothing checks them
        // here.
        return this.getListProperty("values");
    }

    public void setActions(List<Object> actions) {
        this.setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        // Overrides the inherited getActions to read this type's own actions property and to mark
        // it non-nillable in XML.
        return this.getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hash and equality both use exactly values then actions, read through the getters, so a
        // new property must be added to both.
        return hash(this.getValues(), this.getActions());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false.
        if (!(obj instanceof NegativeText)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            NegativeText other = (NegativeText) obj;
            return equal(this.getValues(), other.getValues()) && equal(this.getActions(), other.getActions());
        }
    }

    @Override
    public <T> T create(IsTypedValue input) {
        return CdtModelFactory.create(input, getDatatypeProvider());
    }
}
