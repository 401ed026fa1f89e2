/*
 * Pairs a field, held as a TypedValue, with a grouping function. The function is stored as its
 * enum constant's name and turned back into a GroupingFunction on each read. JAXB writes the two
 * required elements in the order field, then function. hashCode and equals depend on exactly these
 * two values, and create passes nested values to CdtModelFactory with the same datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GroupingFunction;
import com.torneno.core.expr.portable.cdt.RecordQueryBoxGroupingConstants;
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
 * Represents a grouping in which data will be applied to a property.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "recordQueryBoxGrouping", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RecordQueryBoxGrouping", factoryClass = ObjectFactory.class, factoryMethod = "createRecordQueryBoxGrouping", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "field", 
        "function" })
public class RecordQueryBoxGrouping extends GeneratedCdt {
    
    public RecordQueryBoxGrouping(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordQueryBoxGrouping(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordQueryBoxGrouping(ExtendedDataTypeProvider datatypeProvider) {
    // With no value to wrap, the datatype comes from RecordQueryBoxGroupingConstants.QNAME looked
    // up in the given provider, which the superclass also receives.
    super(datatypeProvider.getTypeByQualifiedName(RecordQueryBoxGroupingConstants.QNAME), datatypeProvider);
    }
    
    protected RecordQueryBoxGrouping(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
    }

    public void setField(TypedValue field) {
    setProperty("field", field);
    }

    /* 
    The field to apply the grouping on.
     */ 
    @XmlElement(required = true)
    public TypedValue getField() {
    // Reads the stored field back through getTypedValueProperty, so no cast is involved.
    return getTypedValueProperty("field");
    }
    public void setFunction(GroupingFunction function) {
    // The enum is stored by name, for example a constant named X becomes the text "X"; null stays
    // null.
    setProperty("function", function==null?null:function.name());
    }

    /* 
    The function to apply for the purposes of grouping.
     */ 
    @XmlElement(required = true)
    public GroupingFunction getFunction() {
    String function = getStringProperty("function");
    // A null or empty stored name yields null. Any other text that matches no GroupingFunction
    // constant makes valueOf throw IllegalArgumentException.
    return (isNullOrEmpty(function)) ? null : GroupingFunction.valueOf(function);
    }
    
    @Override
    public int hashCode() {
    // Both properties hash together, matching what equals compares.
    return hash(
                    getField(),
                    getFunction());
    }

    @Override
    public boolean equals(Object obj) {
    // instanceof comes first, so null gives false without reaching the cast.
    if (!(obj instanceof RecordQueryBoxGrouping)) return false;
    if (this == obj) return true;
    RecordQueryBoxGrouping that = (RecordQueryBoxGrouping) obj;
    return 
                equal(getField(), that.getField()) &&
                equal(getFunction(), that.getFunction());
    }
    
    @Override 
    public <T> T create(IsTypedValue typedValue) {
        // Delegates to CdtModelFactory with this grouping's datatype provider; the caller's
        // context fixes T.
        return CdtModelFactory.create(typedValue, getDatatypeProvider());
    }
}
