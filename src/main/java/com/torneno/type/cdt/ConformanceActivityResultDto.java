/*
 * Carries the result of a conformance activity as named properties: a predecessor string and two
 * counts, count and errors, bound to XML through the accessors. The count getters accept any
 * numeric value stored under their key and return it as a Long. As a result, equality and hashing
 * always work on Long values, whatever numeric type was stored.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConformanceActivityResultDtoConstants;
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
@XmlType(name = "ConformanceActivityResultDto", 
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class,
         factoryMethod = "createConformanceActivityResultDto",
         propOrder = {
             "predecessor",
             "count",
             "errors",
         })
@XmlRootElement(name = "conformanceActivityResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class ConformanceActivityResultDto extends GeneratedCdt {

    public ConformanceActivityResultDto(final TypedValue typedValue, final ExtendedDataTypeProvider typeProvider) {
        super(typedValue, typeProvider);
    }

    public ConformanceActivityResultDto(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
        super(typedValue, dataTypeProvider);
    }

    public ConformanceActivityResultDto(final ExtendedDataTypeProvider dataTypeProvider) {
        // Looks up the datatype registered under the ConformanceActivityResultDtoConstants
        // qualified name and passes it to the protected Datatype constructor below.
        super(dataTypeProvider.getTypeByQualifiedName(ConformanceActivityResultDtoConstants.QNAME), dataTypeProvider);
    }

    protected ConformanceActivityResultDto(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
        super(datatype, dataTypeProvider);
    }

    public void setPredecessor(final String predecessor) {
        setProperty("predecessor", predecessor);
    }

    public String getPredecessor() {
        return getStringProperty("predecessor");
    }

    // Stores the boxed Long as given, so passing null stores null rather than zero.
    public void setCount(final Long count) {
        setProperty("count", count);
    }

    public Long getCount() {
        // Casts to Number rather than Long so any numeric type stored under the key can be read; a
        // non-numeric value throws ClassCastException.
        final Number number = (Number) getProperty("count");
        // An absent or null count is returned as null, not as zero.
        if (number == null) {
            return null;
        }
        // A Long is returned unchanged; any other Number is converted with longValue. For example,
        // Integer 7 becomes 7L and Double 2.9 becomes 2L, because the fraction is truncated.
        return number instanceof Long ? (Long) number : number.longValue();
    }

    public void setErrors(final Long errors) {
        setProperty("errors", errors);
    }

    public Long getErrors() {
        // Same conversion as getCount, applied to the errors key.
        final Number number = (Number) getProperty("errors");
        if (number == null) {
            return null;
        }
        return number instanceof Long ? (Long) number : number.longValue();
    }

    @Override
    public int hashCode() {
        // Works on the converted Long values, so a stored Integer 5 and a stored Long 5 feed the
        // same input to hash.
        return hash(getPredecessor(), getCount(), getErrors());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConformanceActivityResultDto)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final ConformanceActivityResultDto _this = this;
        final ConformanceActivityResultDto that = (ConformanceActivityResultDto) o;
        // Compares the converted Long values, so counts stored as different numeric types but with
        // equal long values are equal.
        return equal(_this.getPredecessor(), that.getPredecessor()) &&
                equal(_this.getCount(), that.getCount()) &&
                equal(_this.getErrors(), that.getErrors());
    }

    @Override
    public <T> T create(IsTypedValue value) {
        // The cast to T is unchecked; the caller's expected type is not verified here.
        return (T)CdtModelFactory.create(value, getDatatypeProvider());
    }
}
