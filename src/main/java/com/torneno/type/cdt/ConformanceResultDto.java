/*
 * Holds two numeric properties, count and errors, of the conformance result type in the inherited
 * property store and exposes them to JAXB in that order. The getters convert whatever Number is
 * stored to Long and return null when the value is absent. equals and hashCode compare through
 * those getters, so a stored Integer and a stored Long of the same magnitude count as equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConformanceResultDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

// This class was generated from ConformanceResultDto
@XmlRootElement(name="conformanceResultDto",namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="ConformanceResultDto",factoryMethod="createConformanceResultDto",factoryClass=ObjectFactory.class,namespace="http://www.talsatra.com/ae/types/2009",propOrder={"count","errors"})
@Hidden
public class ConformanceResultDto extends GeneratedCdt {

  public ConformanceResultDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new instance*/
  public ConformanceResultDto(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new empty instance*/
  public ConformanceResultDto(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(ConformanceResultDtoConstants.QNAME), edtp);
  }

  /*Protected constructor for use by sub classes*/
  protected ConformanceResultDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setCount(Long count) {
    setProperty("count", count);
  }

  public Long getCount() {
    // The stored value may be any Number, for example an Integer 7 read from a typed value. A
    // non-numeric stored value makes this cast throw ClassCastException.
    Number ret = (Number) getProperty("count");
    if (ret == null) return null;
    if (ret instanceof Long) return (Long) ret;
    // Other Number types are converted with longValue: Integer 7 becomes 7L, and a Double 2.9 is
    // truncated to 2L.
    return (Long) ret.longValue();
  }

  public void setErrors(Long errors) {
    setProperty("errors", errors);
  }

  public Long getErrors() {
    Number ret = (Number) getProperty("errors");
    // Unlike the int getters elsewhere, no default is passed here, so an unset errors value comes
    // back as null.
    if (ret == null) return null;
    if (ret instanceof Long) return (Long) ret;
    return (Long) ret.longValue();
  }

  @Override
  public int hashCode() {
    return hash(getCount(), getErrors());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ConformanceResultDto)) {
        return false;
    }
    if (this == obj) {
        return true;
    }
    ConformanceResultDto rhs = (ConformanceResultDto)obj;
    
    // Both fields must match, and they are compared on the converted Long values rather than the
    // raw stored objects.
    return equal(getCount(), rhs.getCount())
        && equal(getErrors(), rhs.getErrors());
    
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
