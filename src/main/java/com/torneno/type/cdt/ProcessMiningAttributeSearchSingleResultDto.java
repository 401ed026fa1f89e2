/*
 * Wraps a typed value describing the result for one attribute: its name, a match flag, a list of
 * value results, and two counts of remaining matching and non-matching values. Each accessor
 * stores or reads a named property through the GeneratedCdt superclass. The numeric getters
 * convert whatever number is stored to Long, and equals and hashCode go through those same
 * getters, so stored values of different numeric types still compare as Long. JAXB writes the five
 * properties in the propOrder sequence and creates instances through the ObjectFactory method.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAttributeSearchSingleResultDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extension class for ProcessMiningAttributeSearchSingleResultDto
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningAttributeSearchSingleResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
         name = "ProcessMiningAttributeSearchSingleResultDto",
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryMethod = "createProcessMiningAttributeSearchSingleResultDto",
         propOrder = { "attributeName", "isMatch", "values", "remainingMatchingValuesCount", "remainingNotMatchingValuesCount" },
         factoryClass = ObjectFactory.class)
public class ProcessMiningAttributeSearchSingleResultDto extends GeneratedCdt {

  public ProcessMiningAttributeSearchSingleResultDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public ProcessMiningAttributeSearchSingleResultDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  // Builds an empty value of the datatype the provider returns for this type's QNAME constant.
  public ProcessMiningAttributeSearchSingleResultDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningAttributeSearchSingleResultDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningAttributeSearchSingleResultDto(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setAttributeName(String attributeName) {
    setProperty("attributeName", attributeName);
  }

  public String getAttributeName() {
    return getStringProperty("attributeName");
  }

  public void setIsMatch(Boolean isMatch) {
    setProperty("isMatch", isMatch);
  }

  // Casts the stored value directly, so a non-Boolean value throws ClassCastException. The getter
  // is named isIsMatch, so JAXB property binding pairs it with setIsMatch under the name isMatch.
  public Boolean isIsMatch() {
    return (Boolean) getProperty("isMatch");
  }

  public void setValues(List<ProcessMiningAttributeValueSearchResultDto> values) {
    setProperty("values", values);
  }

  // Marks the list element as not nillable, so JAXB writes no nil placeholder for it.
  @XmlElement(nillable = false)
  public List<ProcessMiningAttributeValueSearchResultDto> getValues() {
    return getListProperty("values");
  }

  public void setRemainingMatchingValuesCount(Long remainingMatchingValuesCount) {
    setProperty("remainingMatchingValuesCount", remainingMatchingValuesCount);
  }

  // Converts the stored number to Long. Null returns null, a Long passes through, and another
  // Number is converted with longValue, so an Integer 7 yields 7L and a Double 7.9 yields 7L.
  public Long getRemainingMatchingValuesCount() {
    Number remainingMatchingValuesCountProperty = (Number) getProperty("remainingMatchingValuesCount");
    if (remainingMatchingValuesCountProperty == null) {
      return null;
    }
    if (remainingMatchingValuesCountProperty instanceof Long) {
      return (Long) remainingMatchingValuesCountProperty;
    }
    return remainingMatchingValuesCountProperty.longValue();
  }

  public void setRemainingNotMatchingValuesCount(Long remainingNotMatchingValuesCount) {
    setProperty("remainingNotMatchingValuesCount", remainingNotMatchingValuesCount);
  }

  // Uses the same Long conversion as the matching-values count: null passes through and other
  // Number types are converted with longValue.
  public Long getRemainingNotMatchingValuesCount() {
    Number remainingNotMatchingValuesCountProperty = (Number) getProperty("remainingNotMatchingValuesCount");
    if (remainingNotMatchingValuesCountProperty == null) {
      return null;
    }
    if (remainingNotMatchingValuesCountProperty instanceof Long) {
      return (Long) remainingNotMatchingValuesCountProperty;
    }
    return remainingNotMatchingValuesCountProperty.longValue();
  }

  @Override
  public int hashCode() {
    // Covers all five properties in the same order equals checks them, which keeps equal objects
    // hashing alike.
    return hash(getAttributeName(), isIsMatch(), getValues(), getRemainingMatchingValuesCount(), getRemainingNotMatchingValuesCount());
  }

  @Override
  public boolean equals(Object obj) {
    // Rejects null and any object that is not this type before the identity shortcut.
    if (!(obj instanceof ProcessMiningAttributeSearchSingleResultDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningAttributeSearchSingleResultDto rhs = (ProcessMiningAttributeSearchSingleResultDto) obj;
    return equal(getAttributeName(), rhs.getAttributeName())
            && equal(isIsMatch(), rhs.isIsMatch())
            && equal(getValues(), rhs.getValues())
            && equal(getRemainingMatchingValuesCount(), rhs.getRemainingMatchingValuesCount())
            && equal(getRemainingNotMatchingValuesCount(), rhs.getRemainingNotMatchingValuesCount());
  }

  @Override
  public <T > T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this object's datatype provider; the caller's target type
    // fixes T.
    return CdtModelFactory.<T>create(typedValue, getDatatypeProvider());
  }

}
