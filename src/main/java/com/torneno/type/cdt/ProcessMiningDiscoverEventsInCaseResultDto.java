/*
 * Carries a case identifier, a total count and a list of event records as a typed value.
 * GeneratedCdt stores these under string keys, and JAXB marshals them through the getter and
 * setter pairs in propOrder sequence. Each accessor passes the key of its own name. Those keys,
 * the propOrder entries and the datatype named by the constants class therefore have to agree.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoverEventsInCaseResultDtoConstants;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * PROPERTY access makes JAXB bind through the getter and setter pairs. The class has no
 * no-argument constructor, so JAXB builds instances through the named ObjectFactory method.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement (name = "processMiningDiscoverEventsInCaseResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createProcessMiningDiscoverEventsInCaseResultDto", namespace="http://www.talsatra.com/ae/types/2009", name = "ProcessMiningDiscoverEventsInCaseResultDto", propOrder={ "caseId", "total", "events" })
@SuppressWarnings("all")
public class ProcessMiningDiscoverEventsInCaseResultDto extends GeneratedCdt {

  public ProcessMiningDiscoverEventsInCaseResultDto(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public ProcessMiningDiscoverEventsInCaseResultDto(IsTypedValue itv, ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public ProcessMiningDiscoverEventsInCaseResultDto(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves this type's datatype from the qualified-name constant before calling the parent, so
    // a fresh instance starts from that definition.
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoverEventsInCaseResultDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningDiscoverEventsInCaseResultDto(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {
    super(dt, datatypeProvider);
  }

  public void setCaseId(String caseId) {
    setProperty("caseId", caseId);
  }
  public String getCaseId() {
    return getStringProperty("caseId");
  }

  public void setTotal(Integer total) {
    setProperty("total", total);
  }
  @XmlTransient
  public Integer getTotal_Nullable() {
    // If anything other than a Number is stored under total, this cast throws ClassCastException.
    // A Long or Double is narrowed by intValue, so 7.9 comes back as 7.
    Number number = (Number) getProperty("total");
    if (number == null)
      return null;
    if (number instanceof Integer)
      return (Integer) number;
    return number.intValue();
  }
  @Deprecated
  public Integer getTotal() {
    // An unset total reads as 0 here, so it cannot be told apart from a stored zero.
    Integer number = getTotal_Nullable();
    return number != null ? number : 0;
  }

  public void setEvents(List<ProcessMiningEventDto> events) {
    setProperty("events", events);
  }
  @XmlElement(nillable = false)
  public List<ProcessMiningEventDto> getEvents() {
    return getListProperty("events");
  }

  public int hashCode() {
    // Uses the same properties as equals, with total read through the zero-defaulting getter, so a
    // null total and a total of 0 hash alike.
    return hash(getCaseId(),
    getTotal(),
    getEvents());
  }

  public boolean equals(Object object) {
    // A null argument fails the instanceof test and returns false before any cast.
    if (!(object instanceof ProcessMiningDiscoverEventsInCaseResultDto))
      return false;

    if (this == object)
      return true;

    ProcessMiningDiscoverEventsInCaseResultDto rhs = (ProcessMiningDiscoverEventsInCaseResultDto) object;
    return equal(getCaseId(), rhs.getCaseId())
      && equal(getTotal(), rhs.getTotal())
      && equal(getEvents(), rhs.getEvents());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue itv) {
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
