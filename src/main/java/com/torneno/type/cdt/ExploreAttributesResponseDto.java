package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExploreAttributesResponseDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Same key rule as the other generated types: the names in propOrder must match the keys used by
 * the accessors and the datatype's fields.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "exploreAttributesResponseDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createExploreAttributesResponseDto",
    name = "ExploreAttributesResponseDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {

        "totalValues",
        "valueCounts",
        "attributeValueAggregations"
    }
)
public class ExploreAttributesResponseDto
    extends GeneratedCdt
{


    public ExploreAttributesResponseDto(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);

    }

    public ExploreAttributesResponseDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    public ExploreAttributesResponseDto(ExtendedDataTypeProvider edtp) {
        this(edtp.getTypeByQualifiedName(ExploreAttributesResponseDtoConstants.QNAME), edtp);
    }

    protected ExploreAttributesResponseDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    /**
     * Number of total values for the attribute.
     *
     * @param totalValues    the value to set
     */
    public void setTotalValues(Integer totalValues) {
        setProperty("totalValues", totalValues);
    }

    /**
     * Number of total values for the attribute.
     *
     * @return the property value, or null
     */
    @XmlTransient
    public Integer getTotalValues_Nullable() {
        // Storage may hold any Number, not only an Integer. A non-numeric value throws
        // ClassCastException at this cast.
        Number value_ = ((Number) getProperty("totalValues"));
        if (value_ == null) {
            return null;
        }
        if (value_ instanceof Integer) {
            return ((Integer) value_);
        } else {
            // Narrowing conversion: a stored Long 3000000000 becomes -1294967296, and a Double 2.9
            // becomes 2.
            return (value_.intValue());
        }
    }

    /**
     * Number of total values for the attribute.
     *
     * @return the property value, or 0 if unset
     * @deprecated Replaced by {@link #getTotalValues_Nullable()}
     */
    @Deprecated
    public Integer getTotalValues() {
        Integer value_ = getTotalValues_Nullable();
        // Maps unset to 0, so callers cannot tell an unset value from a real zero. The nullable
        // getter keeps that distinction.
        return (value_!= null?value_:0);
    }

    /**
     * Counts for the values of the attribute.
     *
     * @param valueCounts    the value to set
     */
    public void setValueCounts(Object valueCounts) {
        setProperty("valueCounts", valueCounts);
    }

    /**
     * Counts for the values of the attribute.
     *
     * @return the property value
     */
    public Object getValueCounts() {
        return getProperty("valueCounts");
    }

    /**
     * Aggregations for the attribute.
     *
     * @param attributeValueAggregations    the value to set
     */
    public void setAttributeValueAggregations(Object attributeValueAggregations) {
        setProperty("attributeValueAggregations", attributeValueAggregations);
    }

    /**
     * Aggregations for the attribute.
     *
     * @return the property value
     */
    public Object getAttributeValueAggregations() {
        return getProperty("attributeValueAggregations");
    }

    @Override
    public int hashCode() {
    // Uses the defaulting getter, so an unset totalValues and an explicit 0 hash alike and compare
    // as equal.
    return hash(
    getTotalValues(), 
    getValueCounts(), 
    getAttributeValueAggregations());
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null. Instances of subclasses pass this check.
        if (!(obj instanceof ExploreAttributesResponseDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        final ExploreAttributesResponseDto other = ((ExploreAttributesResponseDto) obj);
        return equal(this.getTotalValues(), other.getTotalValues())&&
               equal(this.getValueCounts(), other.getValueCounts())&&
               equal(this.getAttributeValueAggregations(), other.getAttributeValueAggregations());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        return com.torneno.type.cdt.CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
