package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordQuerySummaryDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <b>(Generated Value Type) Logged information and summary of query executions</b>
 * <p>
 * Class for interfacing with the <code>recordQuerySummaryDto</code> CDT.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009", name="recordQuerySummaryDto")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createRecordQuerySummaryDto", namespace="http://www.talsatra.com/ae/types/2009", name="RecordQuerySummaryDto", propOrder={
  "queryUuid",
  "startTime",
  "executionTime",
  "waitTime",
  "errorCode",
  "issuer",
  "traceId",
  "topDesignObjectUuid",
  "currentDesignObjectUuid",
  "recordTypeUuid",
  "querySource",
  "queryDetailsId"
})
public class RecordQuerySummaryDto extends GeneratedCdt {

  public RecordQuerySummaryDto(TypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

	public RecordQuerySummaryDto(IsTypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

  public RecordQuerySummaryDto(ExtendedDataTypeProvider edtp) {
    // Builds an empty value whose datatype is looked up by the qualified name in
    // RecordQuerySummaryDtoConstants.
    super(edtp.getTypeByQualifiedName(RecordQuerySummaryDtoConstants.QNAME), edtp);
  }

  protected RecordQuerySummaryDto(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  /**
   * UUID representing the query
   */
  public void setQueryUuid(String val) {
    setProperty("queryUuid", val);
  }

  /**
   * UUID representing the query
   */
  @XmlElement(required=true, nillable=false)
  public String getQueryUuid() {
    return getStringProperty("queryUuid");
  }

  /**
   * The timestamp the query started at
   */
  public void setStartTime(Double val) {
    setProperty("startTime", val);
  }

  /**
   * The timestamp the query started at
   */
  public Double getStartTime() {
    // Any stored Number is widened to Double, so an Integer 1500 reads as 1500.0; null stays null.
    Number startTime = (Number)getProperty("startTime");
    if (startTime == null) {
      return null;
    } else if (startTime instanceof Double) {
      return (Double) startTime;
    } else {
      return Double.valueOf(startTime.doubleValue());
    }
  }

  /**
   * The time the query took to execute
   */
  public void setExecutionTime(Integer val) {
    setProperty("executionTime", val);
  }

  /**
   * The time the query took to execute
   * @see #getExecutionTime()
   */
  @XmlTransient
  public Integer getExecutionTime_Nullable() {
    // XmlTransient keeps this accessor out of the XML mapping, so executionTime is bound once.
    // Unlike the deprecated getter, it keeps an absent value as null rather than 0.
    Number executionTime = (Number)getProperty("executionTime");
    if (executionTime == null) {
      return null;
    } else if (executionTime instanceof Integer) {
      return (Integer) executionTime;
    } else {
      // Other Number types are narrowed with intValue: a Double 12.9 becomes 12, and a Long above
      // Integer.MAX_VALUE wraps around.
      return Integer.valueOf(executionTime.intValue());
    }
  }

  /**
   * The time the query took to execute
   * If null or missing returns <code>0</code>.
   * @return Integer
   */
  @Deprecated
  public Integer getExecutionTime() {
    Integer executionTime = getExecutionTime_Nullable();
    // Missing maps to 0, so this getter cannot tell an absent execution time from a zero one.
    return executionTime != null ? executionTime : Integer.valueOf(0);
  }

  /**
   * The time the query waited
   */
  public void setWaitTime(Integer val) {
    setProperty("waitTime", val);
  }

  /**
   * The time the query waited
   * @see #getWaitTime()
   */
  @XmlTransient
  public Integer getWaitTime_Nullable() {
    // Same null-preserving conversion as for executionTime, with the same intValue narrowing of
    // non-Integer numbers.
    Number waitTime = (Number)getProperty("waitTime");
    if (waitTime == null) {
      return null;
    } else if (waitTime instanceof Integer) {
      return (Integer) waitTime;
    } else {
      return Integer.valueOf(waitTime.intValue());
    }
  }

  /**
   * The time the query waited
   * If null or missing returns <code>0</code>.
   * @return Integer
   */
  @Deprecated
  public Integer getWaitTime() {
    Integer waitTime = getWaitTime_Nullable();
    // Missing maps to 0, so an absent wait time and a zero one look the same here.
    return waitTime != null ? waitTime : Integer.valueOf(0);
  }

  /**
   * The error code if the query failed.
   */
  public void setErrorCode(String val) {
    setProperty("errorCode", val);
  }

  /**
   * The error code if the query failed.
   */
  public String getErrorCode() {
    return getStringProperty("errorCode");
  }

  /**
   * The issuer URN to categorize the error.
   */
  public void setIssuer(String val) {
    setProperty("issuer", val);
  }

  /**
   * The issuer URN to categorize the error.
   */
  public String getIssuer() {
    return getStringProperty("issuer");
  }

  /**
   * An id used to identify the query in logs.
   */
  public void setTraceId(String val) {
    setProperty("traceId", val);
  }

  /**
   * An id used to identify the query in logs.
   */
  public String getTraceId() {
    return getStringProperty("traceId");
  }

  /**
   * UUID of the top-level design object that initiated the query.
   */
  public void setTopDesignObjectUuid(String val) {
    setProperty("topDesignObjectUuid", val);
  }

  /**
   * UUID of the top-level design object that initiated the query.
   */
  public String getTopDesignObjectUuid() {
    return getStringProperty("topDesignObjectUuid");
  }

  /**
   * UUID of the design object that directly initiated the query.
   */
  public void setCurrentDesignObjectUuid(String val) {
    setProperty("currentDesignObjectUuid", val);
  }

  /**
   * UUID of the design object that directly initiated the query.
   */
  public String getCurrentDesignObjectUuid() {
    return getStringProperty("currentDesignObjectUuid");
  }

  /**
   * UUID of the record type on which the query was executed.
   */
  public void setRecordTypeUuid(String val) {
    setProperty("recordTypeUuid", val);
  }

  /**
   * UUID of the record type on which the query was executed.
   */
  public String getRecordTypeUuid() {
    return getStringProperty("recordTypeUuid");
  }

  /**
   * Describes how the query was initiated.
   */
  public void setQuerySource(String val) {
    setProperty("querySource", val);
  }

  /**
   * Describes how the query was initiated.
   */
  public String getQuerySource() {
    return getStringProperty("querySource");
  }

  /**
   * The id of the logged recordQueryDetailsDto
   */
  public void setQueryDetailsId(int val) {
    setProperty("queryDetailsId", val);
  }

  /**
   * The id of the logged recordQueryDetailsDto
   */
  public int getQueryDetailsId() {
    // A missing id reads as 0; any stored Number is narrowed with intValue, so a Long above
    // Integer.MAX_VALUE wraps around.
    return ((Number)getProperty("queryDetailsId", Integer.valueOf(0))).intValue();
  }

  public int hashCode() {
    // Uses the deprecated getters, so a missing executionTime or waitTime hashes the same as 0.
    return GeneratedCdt.hash(getQueryUuid(), getStartTime(), getExecutionTime(), getWaitTime(), getErrorCode(), getIssuer(), getTraceId(), getTopDesignObjectUuid(), getCurrentDesignObjectUuid(), getRecordTypeUuid(), getQuerySource(), getQueryDetailsId());
  }

  public boolean equals(Object obj) {
    // Null and objects of other classes fail here before any property is read.
    if (!(obj instanceof RecordQuerySummaryDto)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    RecordQuerySummaryDto rhs = RecordQuerySummaryDto.class.cast(obj);

    // Values are compared after the getters convert them, so a missing executionTime or waitTime
    // compares equal to 0, and startTime is always compared as a Double.
    return GeneratedCdt.equal(getQueryUuid(), rhs.getQueryUuid()) && GeneratedCdt.equal(getStartTime(), rhs.getStartTime()) && GeneratedCdt.equal(getExecutionTime(), rhs.getExecutionTime()) && GeneratedCdt.equal(getWaitTime(), rhs.getWaitTime()) && GeneratedCdt.equal(getErrorCode(), rhs.getErrorCode()) && GeneratedCdt.equal(getIssuer(), rhs.getIssuer()) && GeneratedCdt.equal(getTraceId(), rhs.getTraceId()) && GeneratedCdt.equal(getTopDesignObjectUuid(), rhs.getTopDesignObjectUuid()) && GeneratedCdt.equal(getCurrentDesignObjectUuid(), rhs.getCurrentDesignObjectUuid()) && GeneratedCdt.equal(getRecordTypeUuid(), rhs.getRecordTypeUuid()) && GeneratedCdt.equal(getQuerySource(), rhs.getQuerySource()) && GeneratedCdt.equal(getQueryDetailsId(), rhs.getQueryDetailsId());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Uses this instance's provider, so the created object resolves types the same way this one
    // does.
    return CdtModelFactory.<T> create(value, getDatatypeProvider());
  }
}
