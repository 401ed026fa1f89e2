/*
 * Wraps a typed value as an alert record tied to a mining process field, holding an id, a field
 * name, an alert type and an is-for-event flag. Each value is kept in the inherited property
 * storage under a string key and read back by a matching getter. The id getter returns a Long
 * whatever numeric type was stored. equals and hashCode both use all four fields, and the JAXB
 * annotations fix the order in which they are serialized.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MiningProcessFieldAlertDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Dto used when representing an alert tied to a mining process field, having id, fieldName, alertType, and isForEvent.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createMiningProcessFieldAlertDto" , name = "MiningProcessFieldAlertDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id", "fieldName", "alertType", "isForEvent"})
@XmlRootElement(name = "miningProcessFieldAlertDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class MiningProcessFieldAlertDto extends GeneratedCdt {

  public MiningProcessFieldAlertDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MiningProcessFieldAlertDto(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MiningProcessFieldAlertDto(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the datatype by this type's qualified-name constant, which gives an instance with
    // no fields set.
    super(datatypeProvider.getTypeByQualifiedName(MiningProcessFieldAlertDtoConstants.QNAME), datatypeProvider);
  }

  protected MiningProcessFieldAlertDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  /**
   * The id of the alert tied to the field being mined.
   */
  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // The stored id may be any Number, not only a Long, so it is read as a Number and converted
    // below.
    Number value =  (Number) getProperty("id");
      if (value == null) {
          return null;
      } else if (value instanceof Long) {
          return (Long) value;
      } else {
          // Other numeric types are converted with longValue: a stored Integer 7 returns 7L, and a
          // Double 3.9 is truncated to 3L.
          return value.longValue();
      }
  }

  /**
   * The field being mined.
   */
  public void setFieldName(String fieldName) {
    setProperty("fieldName", fieldName);
  }

  public String getFieldName() {
    return getStringProperty("fieldName");
  }

  /**
   * The type of alert present for the field being mined.
   */
  public void setAlertType(String alertType) {
    setProperty("alertType", alertType);
  }

  public String getAlertType() {
    return getStringProperty("alertType");
  }

  /**
   * Boolean flag indicating whether the alert is for an event.
   */
  public void setIsForEvent(Boolean isForEvent) {
    setProperty("isForEvent", isForEvent);
  }

  public Boolean isIsForEvent() {
    // A direct cast, so a value under this key that is not a Boolean throws ClassCastException,
    // while null is returned as null.
    return (Boolean) getProperty("isForEvent");
  }

  @Override
  public int hashCode() {
    // Hashes the normalized Long from getId, so an id stored as Integer 7 and one stored as Long 7
    // both reach hash as 7L.
    return hash(getId(), getFieldName(), getAlertType(), isIsForEvent());
  }

  @Override
  public boolean equals(Object o) {
    // Rejects null and other types before the identity shortcut below.
    if (!(o instanceof MiningProcessFieldAlertDto))
      return false;

    if (this == o)
      return true;

    MiningProcessFieldAlertDto other = (MiningProcessFieldAlertDto) o;
    return equal(getId(), other.getId()) &&
        equal(getFieldName(), other.getFieldName()) &&
        equal(getAlertType(), other.getAlertType()) &&
        equal(isIsForEvent(), other.isIsForEvent());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
