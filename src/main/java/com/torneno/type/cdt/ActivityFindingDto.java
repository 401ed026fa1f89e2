/*
 * Holds an activity name and the number of times it occurred, as a record-backed value. Both
 * accessors go through the named-property map of the AbstractCdt base. The count getter converts
 * whatever Number the record holds into a Long, so equality and hashing compare the converted
 * values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ActivityFindingDtoConstants;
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
@XmlRootElement(name = "activityFindingDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createActivityFindingDto", name = "ActivityFindingDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "activityName",
  "numOccurrences"})
public class ActivityFindingDto extends GeneratedCdt {

  public ActivityFindingDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  public ActivityFindingDto(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  public ActivityFindingDto(ExtendedDataTypeProvider datatypeProvider) {
    // Creates a blank finding from the datatype registered under the qualified-name constant.
    super(datatypeProvider.getTypeByQualifiedName(ActivityFindingDtoConstants.QNAME), datatypeProvider);
  }



  protected ActivityFindingDto(final Datatype datatype, final ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }



  public void setActivityName(String activityName) {
    setProperty("activityName", activityName);
  }



  public String getActivityName() {
    // The stored value is cast to String, so a non-string entry throws ClassCastException here.
    return getStringProperty("activityName");
  }



  public void setNumOccurrences(Long numOccurrences) {
    setProperty("numOccurrences", numOccurrences);
  }



  public Long getNumOccurrences() {
    // The record may hold any Number type, and null means the count was never set.
    Number value = (Number) getProperty("numOccurrences");
    if (value == null) {
      return null;
    } else {
      // A Long is returned as is. An Integer 7 becomes 7L, and a fractional value such as 2.9 is
      // cut to 2 by longValue.
      return (value instanceof Long) ? (Long) value : Long.valueOf(value.longValue());
    }
  }



  @Override
  public int hashCode() {
    // Uses the converted count, so hashCode stays consistent with equals.
    return hash(new Object[] {getActivityName(), getNumOccurrences()});
  }



  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ActivityFindingDto)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      ActivityFindingDto other = (ActivityFindingDto) obj;
      // A count stored as Integer 7 and one stored as Long 7 both read back as 7L, so the two
      // findings compare equal.
      return equal(getActivityName(), other.getActivityName()) && equal(getNumOccurrences(), other.getNumOccurrences());
    }
  }



  @Override
  public <T> T create(IsTypedValue value) {
    // Builds models for record-valued entries with this finding's datatype provider.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
