/*
 * Wraps a typed value describing one case: text identifiers, start and end timestamps, three
 * durations held as strings, and a list of attribute name and value entries. Every accessor stores
 * or reads a named property through the GeneratedCdt superclass. JAXB binds the getter and setter
 * pairs in the propOrder sequence, turns the timestamps into dateTime text through
 * TimestampAdapter, and creates instances through the ObjectFactory method. equals and hashCode
 * both go through all eight getters, so they compare cases by content.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningCaseDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Extension class for ProcessMiningCaseDto
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningCaseDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
         name = "ProcessMiningCaseDto",
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryMethod = "createProcessMiningCaseDto",
         propOrder = { "caseId", "caseName", "start", "end", "duration", "eventDuration", "waitingDuration", "caseAttributes" },
         factoryClass = ObjectFactory.class)
public class ProcessMiningCaseDto extends GeneratedCdt {

  public ProcessMiningCaseDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public ProcessMiningCaseDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  // Builds an empty case value from the datatype the provider resolves for the QNAME constant.
  public ProcessMiningCaseDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningCaseDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningCaseDto(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setCaseId(String caseId) {
    setProperty("caseId", caseId);
  }

  public String getCaseId() {
    return getStringProperty("caseId");
  }

  public void setCaseName(String caseName) {
    setProperty("caseName", caseName);
  }

  public String getCaseName() {
    return getStringProperty("caseName");
  }

  public void setStart(Timestamp start) {
    setProperty("start", start);
  }

  // Binds start as an XML dateTime through TimestampAdapter. The getter casts the stored value to
  // java.sql.Timestamp, so a value of any other type fails with ClassCastException.
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getStart() {
    return (Timestamp) getProperty("start");
  }

  public void setEnd(Timestamp end) {
    setProperty("end", end);
  }

  // Uses the same dateTime binding and adapter as start, and the same Timestamp cast applies.
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getEnd() {
    return (Timestamp) getProperty("end");
  }

  // Durations are stored and returned as plain strings, and nothing here parses them or checks
  // their format.
  public void setDuration(String duration) {
    setProperty("duration", duration);
  }

  public String getDuration() {
    return getStringProperty("duration");
  }

  public void setEventDuration(String eventDuration) {
    setProperty("eventDuration", eventDuration);
  }

  public String getEventDuration() {
    return getStringProperty("eventDuration");
  }

  public void setWaitingDuration(String waitingDuration) {
    setProperty("waitingDuration", waitingDuration);
  }

  public String getWaitingDuration() {
    return getStringProperty("waitingDuration");
  }

  public void setCaseAttributes(List<ProcessMiningAttributeNameAndValueDto> caseAttributes) {
    setProperty("caseAttributes", caseAttributes);
  }

  // Marks the attribute list as not nillable, so JAXB emits no nil element for it.
  @XmlElement(nillable = false)
  public List<ProcessMiningAttributeNameAndValueDto> getCaseAttributes() {
    return getListProperty("caseAttributes");
  }

  @Override
  public int hashCode() {
    // Lists the same eight getters as equals; keep the two in step when a property is added or
    // removed.
    return hash(getCaseId(), getCaseName(), getStart(), getEnd(), getDuration(), getEventDuration(), getWaitingDuration(), getCaseAttributes());
  }

  @Override
  public boolean equals(Object obj) {
    // Rejects null and other types first; the identity check then skips the property comparison
    // for the same instance.
    if (!(obj instanceof ProcessMiningCaseDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningCaseDto rhs = (ProcessMiningCaseDto) obj;
    return equal(getCaseId(), rhs.getCaseId())
            && equal(getCaseName(), rhs.getCaseName())
            && equal(getStart(), rhs.getStart())
            && equal(getEnd(), rhs.getEnd())
            && equal(getDuration(), rhs.getDuration())
            && equal(getEventDuration(), rhs.getEventDuration())
            && equal(getWaitingDuration(), rhs.getWaitingDuration())
            && equal(getCaseAttributes(), rhs.getCaseAttributes());
  }

  @Override
  public <T > T create(IsTypedValue typedValue) {
    // Delegates creation to CdtModelFactory using this object's datatype provider.
    return CdtModelFactory.<T>create(typedValue, getDatatypeProvider());
  }

}
