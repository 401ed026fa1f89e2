/*
 * Represents strong (emphasised) text as a component with two untyped lists, values and actions,
 * stored under those keys in the inherited property store. It has the same shape as
 * StrikethroughText but a distinct type, so the instanceof test in equals keeps a StrongText and a
 * StrikethroughText with identical lists unequal. JAXB writes values, then actions, and create
 * hands nested values to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.StrongTextConstants;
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

@XmlRootElement(name = "strongText", namespace = "http://www.vendor.example/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
@XmlType(name = "StrongText", namespace = "http://www.vendor.example/ae/types/2009",
    propOrder = {"values", "actions"},
    factoryClass = ObjectFactory.class, factoryMethod = "createStrongText")
public class StrongText extends Component implements Formattable {

    public StrongText(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public StrongText(IsTypedValue value,ExtendedDataTypeProvider datatypeProvider){
        super(value,datatypeProvider);
    }

    public StrongText(ExtendedDataTypeProvider datatypeProvider) {
        // Looks up the datatype registered under StrongTextConstants.QNAME.
        super(datatypeProvider.getTypeByQualifiedName(StrongTextConstants.QNAME), datatypeProvider);
    }

	protected StrongText(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    public void setValues(List<Object> values) {
        setProperty("values", values);
    }

    // Declared here rather than inherited, hence no @Override, unlike getActions.
    @XmlElement(nillable = false)
    public List<Object> getValues() {
        return getListProperty("values");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Uses the same two lists as equals, keeping equal objects on equal hash codes.
        return hash(getValues(), getActions());
    }

    @Override
    public boolean equals(Object o){
        // Fails for null as well as for any other type.
        if(!(o instanceof StrongText)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        StrongText that = (StrongText) o;
        return equal(getValues(), that.getValues()) && equal(getActions(), that.getActions());

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue typeTypedValue) {
        // Unchecked cast to T; a mismatch surfaces where the caller uses the result.
        return (T) CdtModelFactory.create(typeTypedValue, getDatatypeProvider());
    }
}
