/*
 * Carries summary statistics for an activity: a frequency, a case count and five duration figures.
 * All seven are stored in the record map of the AbstractCdt base under their property names.
 * Getters read through getProperty, convert the stored Number (counts to Long, durations to
 * Double) and return null for unset entries. Equality and hashing compare all seven converted
 * values, so the numeric type used to store a value does not change the result.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ActivityPerformanceStatisticsDtoConstants;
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
 * JAXB writes the seven properties in propOrder order and creates instances through
 * ObjectFactory.createActivityPerformanceStatisticsDto.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "activityPerformanceStatisticsDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createActivityPerformanceStatisticsDto", name = "ActivityPerformanceStatisticsDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "frequency",
  "caseCount",
  "totalDuration",
  "minDuration",
  "maxDuration",
  "avgDuration",
  "median"})
public class ActivityPerformanceStatisticsDto extends GeneratedCdt {

  public ActivityPerformanceStatisticsDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  public ActivityPerformanceStatisticsDto(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  public ActivityPerformanceStatisticsDto(ExtendedDataTypeProvider datatypeProvider) {
    // Starts a blank statistics record from the datatype registered under the qualified-name
    // constant.
    super(datatypeProvider.getTypeByQualifiedName(ActivityPerformanceStatisticsDtoConstants.QNAME), datatypeProvider);
  }



  protected ActivityPerformanceStatisticsDto(final Datatype datatype, final ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }



  public void setFrequency(Long frequency) {
    setProperty("frequency", frequency);
  }



  public Long getFrequency() {
    // Normalizes any stored Number to Long: an Integer 12 becomes 12L, and a fractional value is
    // cut toward zero.
    Number value = (Number) getProperty("frequency");
    if (value == null) {
      return null;
    } else {
      return (value instanceof Long) ? (Long) value : Long.valueOf(value.longValue());
    }
  }



  public void setCaseCount(Long caseCount) {
    setProperty("caseCount", caseCount);
  }



  public Long getCaseCount() {
    // Uses the same conversion as getFrequency, so a case count stored as Integer reads back as
    // Long.
    Number value = (Number) getProperty("caseCount");
    if (value == null) {
      return null;
    } else {
      return (value instanceof Long) ? (Long) value : Long.valueOf(value.longValue());
    }
  }



  public void setTotalDuration(Double totalDuration) {
    setProperty("totalDuration", totalDuration);
  }



  public Double getTotalDuration() {
    // Normalizes any stored Number to Double: a Long 120 becomes 120.0, and a Double is returned
    // unchanged.
    Number value = (Number) getProperty("totalDuration");
    if (value == null) {
      return null;
    } else {
      return (value instanceof Double) ? (Double) value : Double.valueOf(value.doubleValue());
    }
  }



  public void setMinDuration(Double minDuration) {
    setProperty("minDuration", minDuration);
  }



  public Double getMinDuration() {
    // Uses the same Double conversion as the other duration getters, and returns null when the
    // value is unset.
    Number value = (Number) getProperty("minDuration");
    if (value == null) {
      return null;
    } else {
      return (value instanceof Double) ? (Double) value : Double.valueOf(value.doubleValue());
    }
  }



  public void setMaxDuration(Double maxDuration) {
    setProperty("maxDuration", maxDuration);
  }



  public Double getMaxDuration() {
    Number value = (Number) getProperty("maxDuration");
    if (value == null) {
      return null;
    } else {
      return (value instanceof Double) ? (Double) value : Double.valueOf(value.doubleValue());
    }
  }



  public void setAvgDuration(Double avgDuration) {
    setProperty("avgDuration", avgDuration);
  }



  public Double getAvgDuration() {
    Number value = (Number) getProperty("avgDuration");
    if (value == null) {
      return null;
    } else {
      return (value instanceof Double) ? (Double) value : Double.valueOf(value.doubleValue());
    }
  }



  public void setMedian(Double median) {
    setProperty("median", median);
  }



  public Double getMedian() {
    Number value = (Number) getProperty("median");
    if (value == null) {
      return null;
    } else {
      // The median uses the same conversion, so a median held as Integer 4 reads back as 4.0.
      return (value instanceof Double) ? (Double) value : Double.valueOf(value.doubleValue());
    }
  }



  @Override
  public int hashCode() {
    // Arrays.hashCode depends on element order, so this list must follow the same order as the
    // comparisons in equals.
    return hash(new Object[] {getFrequency(), getCaseCount(), getTotalDuration(), getMinDuration(), getMaxDuration(), getAvgDuration(), getMedian()});
  }



  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ActivityPerformanceStatisticsDto)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      ActivityPerformanceStatisticsDto other = (ActivityPerformanceStatisticsDto) obj;
      // The comparison uses Double.equals on the durations, so NaN equals NaN while 0.0 and -0.0
      // differ.
      return equal(getFrequency(), other.getFrequency()) && equal(getCaseCount(), other.getCaseCount()) && equal(getTotalDuration(), other.getTotalDuration()) && equal(getMinDuration(), other.getMinDuration()) && equal(getMaxDuration(), other.getMaxDuration()) && equal(getAvgDuration(), other.getAvgDuration()) && equal(getMedian(), other.getMedian());
    }
  }



  @Override
  public <T> T create(IsTypedValue value) {
    // Builds models for record-valued entries with this object's datatype provider.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
