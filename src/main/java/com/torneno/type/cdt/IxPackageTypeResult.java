/*
 * Holds the result of deciding a package's type: the IxPackageType, plus an error message and
 * error type. It extends GeneratedCdt rather than Component. The enum is stored as its constant
 * name string and turned back into a constant on read. equals and hashCode compare and hash the
 * same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.IxPackageType;
import com.torneno.core.expr.portable.cdt.IxPackageTypeResultConstants;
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
 * Represents the outcome of determining an IX package's type.
 *
 */
@Hidden
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "ixPackageTypeResult")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "IxPackageTypeResult", factoryClass = ObjectFactory.class, factoryMethod = "createIxPackageTypeResult", propOrder = {
    "packageType",
    "errorMessage",
    "errorType"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
public class IxPackageTypeResult extends GeneratedCdt {

  protected IxPackageTypeResult(Datatype dt, ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public IxPackageTypeResult(TypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public IxPackageTypeResult(IsTypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public IxPackageTypeResult(ExtendedDataTypeProvider tp) {
    this(tp.getTypeByQualifiedName(IxPackageTypeResultConstants.QNAME), tp);
  }

  // Stores the constant's name(), or null when no type is given, so the property always holds a
  // string.
  public void setPackageType(IxPackageType packageType) {
    setProperty("packageType", packageType != null ? packageType.name() : null);
  }

  // Passes PATCH's name as the fallback argument to getStringProperty. A null or empty stored
  // value yields null, not a constant. Any other string goes through valueOf, which throws
  // IllegalArgumentException if it names no IxPackageType constant.
  @XmlElement(defaultValue = "PATCH")
  public IxPackageType getPackageType() {
    String value = getStringProperty("packageType", IxPackageType.PATCH.name());
    return isNullOrEmpty(value) ? null : IxPackageType.valueOf(value);
  }

  public void setErrorMessage(String errorMessage) {
    setProperty("errorMessage", errorMessage);
  }

  public String getErrorMessage() {
    return getStringProperty("errorMessage");
  }

  public void setErrorType(String errorType) {
    setProperty("errorType", errorType);
  }

  public String getErrorType() {
    return getStringProperty("errorType");
  }

  @Override
  public boolean equals(Object o) {
    // instanceof rejects null and other types before the cast.
    if (!(o instanceof IxPackageTypeResult)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    IxPackageTypeResult other = (IxPackageTypeResult)o;
    // Compares the enums that the getter decodes, not the raw strings, so the PATCH fallback also
    // applies here.
    return equal(getPackageType(), other.getPackageType()) &&
           equal(getErrorMessage(), other.getErrorMessage()) &&
           equal(getErrorType(), other.getErrorType());
  }

  @Override
  public int hashCode() {
    // Hashes the decoded enum with both error strings, matching what equals compares.
    return hash(getPackageType(), getErrorMessage(), getErrorType());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
