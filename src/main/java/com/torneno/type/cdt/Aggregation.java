/*
 * Holds a list of AggregationColumn values under the columns key of a typed value and maps it to
 * XML through the bean accessors. The setter passes the list straight to setProperty, and the
 * getter reads it back with getListProperty. Equality and hashing depend only on that list,
 * through the inherited hash and equal helpers. create builds the matching model object for any
 * typed value through CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.AggregationConstants;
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
@XmlRootElement(name = "aggregation", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "Aggregation", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createAggregation", propOrder = {
        "columns"
})
public class Aggregation extends GeneratedCdt {
    public Aggregation(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    public Aggregation(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    // Fetches the datatype for AggregationColumnConstants' sibling AggregationConstants.QNAME from
    // the provider, giving an aggregation with no columns set.
    public Aggregation(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(AggregationConstants.QNAME), edtp);
    }

    protected Aggregation(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setColumns(List<AggregationColumn> columns) {
        setProperty("columns", columns);
    }

    // nillable makes a null column list appear as a nil element in the XML.
    @XmlElement(nillable = true)
    public List<AggregationColumn> getColumns() {
        return getListProperty("columns");
    }

    /* Generated hashCode() and equals() */
    @Override
    public int hashCode() {
        // The hash is taken from the column list, so changing the columns of an aggregation stored
        // in a hash-based collection changes its hash and can make it unfindable there.
        return hash(getColumns());
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof Aggregation)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        Aggregation that = (Aggregation) other;
        return equal(getColumns(), that.getColumns());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue value) {
        // Unchecked cast to the caller's type; a mismatch with the factory's result fails only
        // where the caller uses it.
        return (T) CdtModelFactory.create(value, getDatatypeProvider());
    }
}
