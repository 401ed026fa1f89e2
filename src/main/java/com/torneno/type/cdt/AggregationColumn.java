/*
 * Extends Column with a grouping flag and two enum choices, an aggregation function and a grouping
 * function. The enums are stored as their name strings and converted back with valueOf, so stored
 * text must match a constant name exactly. hashCode and equals cover only the three properties
 * declared here, so two columns that differ only in properties inherited from Column compare
 * equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.AggregationColumnConstants;
import com.torneno.core.expr.portable.cdt.AggregationFunction;
import com.torneno.core.expr.portable.cdt.GroupingFunction;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "aggregationColumn", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "AggregationColumn", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createAggregationColumn", propOrder = {
        "isGrouping",
        "aggregationFunction",
        "groupingFunction"
})
public class AggregationColumn extends Column {
    public AggregationColumn(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    public AggregationColumn(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    public AggregationColumn(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(AggregationColumnConstants.QNAME), edtp);
    }

    protected AggregationColumn(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setIsGrouping(boolean bool) {
        setProperty("isGrouping", bool);
    }

    // Boolean.FALSE is passed as the fallback, so a column whose flag was never set reads as not
    // grouping instead of null.
    public boolean isIsGrouping() {
        return getProperty("isGrouping", Boolean.FALSE);
    }

    public void setAggregationFunction(AggregationFunction aggregationFunction) {
        // Only the constant's name is stored, so the property holds a plain string; passing null
        // stores null.
        setProperty("aggregationFunction", aggregationFunction != null ? aggregationFunction.name() : null);
    }

    public AggregationFunction getAggregationFunction() {
        String str = getStringProperty("aggregationFunction");
        // A null or empty string gives null, while any other text that names no
        // AggregationFunction constant makes valueOf throw IllegalArgumentException.
        return isNullOrEmpty(str) ? null : AggregationFunction.valueOf(str);
    }

    public void setGroupingFunction(GroupingFunction groupingFunction) {
        setProperty("groupingFunction", groupingFunction != null ? groupingFunction.name() : null);
    }

    public GroupingFunction getGroupingFunction() {
        String str = getStringProperty("groupingFunction");
        // Same rule as the aggregation function: null or empty gives null, and unknown text
        // throws.
        return isNullOrEmpty(str) ? null : GroupingFunction.valueOf(str);
    }

    /* Generated hashCode() and equals() */
    @Override
    public int hashCode() {
        return hash(isIsGrouping(), getAggregationFunction(), getGroupingFunction());
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof AggregationColumn)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AggregationColumn that = (AggregationColumn) other;
        // The checks short-circuit left to right, so the two enum getters run only when the
        // grouping flags match.
        return (equal(isIsGrouping(), that.isIsGrouping()) && equal(getAggregationFunction(),
                that.getAggregationFunction()) && equal(getGroupingFunction(), that.getGroupingFunction()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue value) {
        return (T) CdtModelFactory.create(value, getDatatypeProvider());
    }
}
