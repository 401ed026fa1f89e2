/*
 * Represents strikethrough-formatted text as a component holding two untyped lists in the
 * inherited property store: values and actions. JAXB writes values before actions, and both
 * elements are declared non-nillable. equals and hashCode rest on these two lists alone, and
 * create delegates nested conversion to CdtModelFactory with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.StrikethroughTextConstants;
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

@XmlRootElement(name = "strikethroughText", namespace = "http://www.vendor.example/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
@XmlType(name = "StrikethroughText", namespace = "http://www.vendor.example/ae/types/2009",
    propOrder = {"values", "actions"},
    factoryClass = ObjectFactory.class, factoryMethod = "createStrikethroughText")
public class StrikethroughText extends Component implements Formattable {

    public StrikethroughText(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public StrikethroughText(IsTypedValue value,ExtendedDataTypeProvider datatypeProvider){
        super(value,datatypeProvider);
    }

    public StrikethroughText(ExtendedDataTypeProvider datatypeProvider) {
        // Resolves the datatype from StrikethroughTextConstants.QNAME through the provider.
        super(datatypeProvider.getTypeByQualifiedName(StrikethroughTextConstants.QNAME), datatypeProvider);
    }

	protected StrikethroughText(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    public void setValues(List<Object> values) {
        setProperty("values", values);
    }

    // No @Override here: getValues is declared by this class, while getActions below fulfils an
    // inherited contract.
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
        // Hashes only values and actions, matching the two lists equals compares.
        return hash(getValues(), getActions());
    }

    @Override
    public boolean equals(Object o){
        // null and other component types fail the instanceof check before any property is read.
        if(!(o instanceof StrikethroughText)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        StrikethroughText that = (StrikethroughText) o;
        return equal(getValues(), that.getValues()) && equal(getActions(), that.getActions());

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue typeTypedValue) {
        // The result is cast to the caller's T unchecked, so a wrong T shows up as
        // ClassCastException at the call site.
        return (T) CdtModelFactory.create(typeTypedValue, getDatatypeProvider());
    }
}
