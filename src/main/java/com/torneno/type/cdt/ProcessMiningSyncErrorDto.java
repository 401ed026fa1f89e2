/*
 * Holds a synchronization error as two string properties, errorCode and message, each stored and
 * read by name through the inherited property accessors. Both getters carry required XML element
 * markers, and equals and hashCode compare exactly these two values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningSyncErrorDtoConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningSyncErrorDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSyncErrorDto",
  name = "ProcessMiningSyncErrorDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "errorCode",
    "message"
  }
)
public class ProcessMiningSyncErrorDto extends GeneratedCdt {

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningSyncErrorDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningSyncErrorDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  /**
   * Constructs a new instance of this CDT.
   */
  public ProcessMiningSyncErrorDto(ExtendedDataTypeProvider edtp) {
    // Builds an empty instance whose datatype is looked up by the qualified-name constant, so the
    // provider decides this instance's type.
    super(edtp.getTypeByQualifiedName(ProcessMiningSyncErrorDtoConstants.QNAME), edtp);
  }

  /**
   * Constructor to use when CDT extends another CDT.
   */
  protected ProcessMiningSyncErrorDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setErrorCode(String errorCode) {
    setProperty("errorCode", errorCode);
  }

  // The required marker affects only the XML binding; nothing in this getter or its setter rejects
  // a null error code.
  @XmlElement(required = true)
  public String getErrorCode() {
    return getStringProperty("errorCode");
  }

  public void setMessage(String message) {
    setProperty("message", message);
  }

  // Same binding-only rule as errorCode: the setter accepts null even though the element is
  // declared required.
  @XmlElement(required = true)
  public String getMessage() {
    return getStringProperty("message");
  }

  @Override
  public int hashCode() {
    // Hashes the two values that equals compares, so equal instances hash alike.
    return hash(
        getErrorCode(),
        getMessage());
  }

  @Override
  public boolean equals(Object other) {
    // A null argument fails this instanceof test, so equals(null) returns false.
    if (!(other instanceof ProcessMiningSyncErrorDto)) return false;
    if (this == other) return true;
    ProcessMiningSyncErrorDto o = (ProcessMiningSyncErrorDto) other;
    return equal(getErrorCode(), o.getErrorCode())
        && equal(getMessage(), o.getMessage());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates creation to the shared factory with this instance's provider; the unchecked cast
    // means the caller's target type picks T.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}
