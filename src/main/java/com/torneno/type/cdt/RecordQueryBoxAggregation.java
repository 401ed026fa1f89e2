/*
 * Pairs a field, held as a TypedValue, with an aggregation function. The function is stored as the
 * name of its enum constant and rebuilt with valueOf when read. Both elements are marked required
 * for JAXB, which writes them in the order field, then function. hashCode and equals look only at
 * these two properties, and create delegates to CdtModelFactory with this object's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.AggregationFunction;
import com.torneno.core.expr.portable.cdt.RecordQueryBoxAggregationConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a aggregation in which data will be applied to a property.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "recordQueryBoxAggregation", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RecordQueryBoxAggregation", factoryClass = ObjectFactory.class, factoryMethod = "createRecordQueryBoxAggregation", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "field", 
        "function" })
public class RecordQueryBoxAggregation extends GeneratedCdt {
    
    public RecordQueryBoxAggregation(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordQueryBoxAggregation(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordQueryBoxAggregation(ExtendedDataTypeProvider datatypeProvider) {
    // With no value to wrap, the datatype is looked up under
    // RecordQueryBoxAggregationConstants.QNAME in the given provider, which is also passed to the
    // superclass.
    super(datatypeProvider.getTypeByQualifiedName(RecordQueryBoxAggregationConstants.QNAME), datatypeProvider);
    }
    
    protected RecordQueryBoxAggregation(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
    }

    public void setField(TypedValue field) {
    setProperty("field", field);
    }

    /* 
    The field to apply the aggregation on.
     */ 
    @XmlElement(required = true)
    public TypedValue getField() {
    // getTypedValueProperty hands back the stored field as a TypedValue, so no cast is needed
    // here.
    return getTypedValueProperty("field");
    }
    public void setFunction(AggregationFunction function) {
    // A null function is stored as null; any other is stored as its constant's name, the text
    // getFunction later passes to valueOf.
    setProperty("function", function==null?null:function.name());
    }

    /* 
    The aggregation function to apply.
     */ 
    @XmlElement(required = true)
    public AggregationFunction getFunction() {
    String function = getStringProperty("function");
    // Null or empty stored text gives null. Other text must name an AggregationFunction constant
    // exactly, or valueOf throws IllegalArgumentException.
    return (isNullOrEmpty(function)) ? null : AggregationFunction.valueOf(function);
    }
    
    @Override
    public int hashCode() {
    // Hashes the same two getters that equals compares, so equal aggregations share a hash code.
    return hash(
                    getField(),
                    getFunction());
    }

    @Override
    public boolean equals(Object obj) {
    // A null argument fails instanceof and returns false before the cast.
    if (!(obj instanceof RecordQueryBoxAggregation)) return false;
    if (this == obj) return true;
    RecordQueryBoxAggregation that = (RecordQueryBoxAggregation) obj;
    return 
                equal(getField(), that.getField()) &&
                equal(getFunction(), that.getFunction());
    }
    
    @Override 
    public <T> T create(IsTypedValue typedValue) {
        // T is set by the caller's context, and the value goes to CdtModelFactory with this
        // object's provider.
        return CdtModelFactory.create(typedValue, getDatatypeProvider());
    }
}
