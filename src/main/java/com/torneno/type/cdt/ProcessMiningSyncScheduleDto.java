/*
 * Represents a synchronization schedule as five named properties: a numeric id, three free-text
 * fields for frequency, day of week and time, and an activation flag. Values live in the inherited
 * property store and are read back with light normalization, so the id always returns as Long.
 * Equality and hashing use all five getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningSyncScheduleDtoConstants;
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
@XmlRootElement(name = "processMiningSyncScheduleDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSyncScheduleDto",
  name = "ProcessMiningSyncScheduleDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "id",
    "frequency",
    "dayOfWeek",
    "scheduleTimeValue",
    "activated"
  }
)
public class ProcessMiningSyncScheduleDto extends GeneratedCdt {

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningSyncScheduleDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningSyncScheduleDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  /**
   * Constructs a new instance of this CDT.
   */
  public ProcessMiningSyncScheduleDto(ExtendedDataTypeProvider edtp) {
    // The datatype is resolved from the provider by this type's qualified-name constant, so an
    // empty instance takes its shape from that registry.
    super(edtp.getTypeByQualifiedName(ProcessMiningSyncScheduleDtoConstants.QNAME), edtp);
  }

  /**
   * Constructor to use when CDT extends another CDT.
   */
  protected ProcessMiningSyncScheduleDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // The stored value must be a Number or null; an Integer 12 becomes 12L through longValue, and
    // a stored Long is returned unchanged.
    Number id = (Number) getProperty("id");
    if (id == null) {
      return null;
    }
    if (id instanceof Long) {
      return (Long) id;
    }
    return id.longValue();
  }

  public void setFrequency(String frequency) {
    // Stored as free text; nothing here checks it against a fixed set of frequencies or days.
    setProperty("frequency", frequency);
  }

  public String getFrequency() {
    return getStringProperty("frequency");
  }

  public void setDayOfWeek(String dayOfWeek) {
    setProperty("dayOfWeek", dayOfWeek);
  }

  public String getDayOfWeek() {
    return getStringProperty("dayOfWeek");
  }

  public void setScheduleTimeValue(String scheduleTimeValue) {
    // The time is a plain string, with no parsing or format check on the way in or out.
    setProperty("scheduleTimeValue", scheduleTimeValue);
  }

  public String getScheduleTimeValue() {
    return getStringProperty("scheduleTimeValue");
  }

  public void setActivated(Boolean activated) {
    setProperty("activated", activated);
  }

  public Boolean isActivated() {
    // Cast directly, so the stored value must be a Boolean or null; an unset flag comes back as
    // null, not false.
    return (Boolean) getProperty("activated");
  }

  @Override
  public int hashCode() {
    // Uses the same getters as equals, including the normalized Long id, so an Integer and a Long
    // id of equal value hash alike.
    return hash(
        getId(),
        getFrequency(),
        getDayOfWeek(),
        getScheduleTimeValue(),
        isActivated());
  }

  @Override
  public boolean equals(Object other) {
    // The instanceof check rejects null and other types before the identity shortcut.
    if (!(other instanceof ProcessMiningSyncScheduleDto)) return false;
    if (this == other) return true;
    ProcessMiningSyncScheduleDto o = (ProcessMiningSyncScheduleDto) other;
    return equal(getId(), o.getId())
        && equal(getFrequency(), o.getFrequency())
        && equal(getDayOfWeek(), o.getDayOfWeek())
        && equal(getScheduleTimeValue(), o.getScheduleTimeValue())
        && equal(isActivated(), o.isActivated());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Hands creation to the shared factory with this object's provider; the result is cast
    // unchecked to the caller's expected type.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}
