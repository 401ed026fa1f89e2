package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MiningProcessRowCountsDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Dto used when representing the count of cases and events for a given process mining project and an error indicating if there was an issue with fetching these counts (or null if no error)
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createMiningProcessRowCountsDto" , name = "MiningProcessRowCountsDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"caseCount", "eventCount", "error"})
@XmlRootElement(name = "miningProcessRowCountsDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class MiningProcessRowCountsDto extends GeneratedCdt {

  public MiningProcessRowCountsDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MiningProcessRowCountsDto(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MiningProcessRowCountsDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(MiningProcessRowCountsDtoConstants.QNAME), datatypeProvider);
  }

  protected MiningProcessRowCountsDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  /**
   * The total number of cases for the given process mining project.
   */
  public void setCaseCount(Integer caseCount) {
    setProperty("caseCount", caseCount);
  }

  // XmlTransient keeps this getter out of the XML mapping, so only caseCount is serialized,
  // through the deprecated getter.
  @XmlTransient
  public Integer getCaseCount_Nullable() {
    Number value = (Number) getProperty("caseCount");
    if (value == null) {
      return null;
    } else if (value instanceof Integer) {
      return (Integer) value;
    } else {
      // intValue narrows a wider stored number, so values outside the int range wrap, e.g. a Long
      // 4294967297 becomes 1.
      return value.intValue();
    }
  }

  /**
   * The total number of cases for the given process mining project.
   * @deprecated Use {@link #getCaseCount_Nullable} instead of this method. This method converts Talsatra nulls into Java zeros.
   */
  @Deprecated
  public Integer getCaseCount() {
    Integer value = getCaseCount_Nullable();
    // An unset count reads as 0 here, so callers cannot tell a missing count from a real zero.
    return value != null ? value : 0;
  }

  /**
   * The total number of events for the given process mining project.
   */
  public void setEventCount(Integer eventCount) {
    setProperty("eventCount", eventCount);
  }

  @XmlTransient
  public Integer getEventCount_Nullable() {
    // Same normalization as caseCount: any stored Number comes back as Integer, and values outside
    // the int range wrap.
    Number value = (Number) getProperty("eventCount");
    if (value == null) {
      return null;
    } else if (value instanceof Integer) {
      return (Integer) value;
    } else {
      return value.intValue();
    }
  }

  /**
   * The total number of events for the given process mining project.
   * @deprecated Use {@link #getEventCount_Nullable} instead of this method. This method converts Talsatra nulls into Java zeros.
   */
  @Deprecated
  public Integer getEventCount() {
    Integer value = getEventCount_Nullable();
    // An unset count reads as 0, the same as for caseCount.
    return value != null ? value : 0;
  }

  /**
   * Any error fetching the counts, or null if there was none.
   */
  public void setError(String error) {
    setProperty("error", error);
  }

  public String getError() {
    // A null result means the counts were fetched without an error.
    return getStringProperty("error");
  }

  @Override
  public int hashCode() {
    // Hashes through the deprecated getters, matching equals, so a null count and a zero count
    // hash alike.
    return hash(getCaseCount(), getEventCount(), getError());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MiningProcessRowCountsDto))
      return false;

    if (this == o)
      return true;

    MiningProcessRowCountsDto other = (MiningProcessRowCountsDto) o;
    // Compares through the deprecated getters, so an instance with an unset caseCount equals one
    // whose caseCount is 0. Switching to the _Nullable getters changes equality and must be done
    // in hashCode too.
    return equal(getCaseCount(), other.getCaseCount()) &&
        equal(getEventCount(), other.getEventCount()) &&
        equal(getError(), other.getError());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
