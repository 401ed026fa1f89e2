/*
 * Pairs a field, held as a TypedValue, with a flag for ascending order. JAXB binds the flag
 * through the setIsAscending and isIsAscending pair, whose property name isAscending is the one
 * listed in propOrder. hashCode and equals combine only the field and the flag, and create
 * delegates to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordQueryBoxSortConstants;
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
 * Represents a sort in which data will be applied to a field.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "recordQueryBoxSort", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RecordQueryBoxSort", factoryClass = ObjectFactory.class, factoryMethod = "createRecordQueryBoxSort", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "field", 
        "isAscending" })
public class RecordQueryBoxSort extends GeneratedCdt {
    
    public RecordQueryBoxSort(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordQueryBoxSort(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordQueryBoxSort(ExtendedDataTypeProvider datatypeProvider) {
    // With no value to wrap, the datatype is found under RecordQueryBoxSortConstants.QNAME in the
    // given provider, which also goes to the superclass.
    super(datatypeProvider.getTypeByQualifiedName(RecordQueryBoxSortConstants.QNAME), datatypeProvider);
    }
    
    protected RecordQueryBoxSort(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
    }

    public void setField(TypedValue field) {
    setProperty("field", field);
    }

    /* 
    The field to apply the sort on.
     */ 
    @XmlElement(required = true)
    public TypedValue getField() {
    // The stored field comes back through getTypedValueProperty without a cast.
    return getTypedValueProperty("field");
    }
    public void setIsAscending(boolean isAscending) {
    // The primitive is boxed to a Boolean when stored, so this setter can never store null.
    setProperty("isAscending", isAscending);
    }

    /* 
    Whether this sort will sort in ascending order.
     */ 
    public boolean isIsAscending() {
    // Passes false as the fallback, so the primitive return has a definite value even when the key
    // was never set.
    return getProperty("isAscending", false);
    }
    
    @Override
    public int hashCode() {
    // The boolean is boxed for hashing; the result matches the two values equals compares.
    return hash(
                    getField(),
                    isIsAscending());
    }

    @Override
    public boolean equals(Object obj) {
    // A null argument fails instanceof and returns false.
    if (!(obj instanceof RecordQueryBoxSort)) return false;
    if (this == obj) return true;
    RecordQueryBoxSort that = (RecordQueryBoxSort) obj;
    // The two boolean flags are boxed before being passed to equal.
    return 
                equal(getField(), that.getField()) &&
                equal(isIsAscending(), that.isIsAscending());
    }
    
    @Override 
    public <T> T create(IsTypedValue typedValue) {
        // T comes from the caller's context; this sort's datatype provider is passed along to
        // CdtModelFactory.
        return CdtModelFactory.create(typedValue, getDatatypeProvider());
    }
}
