/*
 * Wraps one case as an Integer identifier plus its event records, and serves as the element type
 * of the cases list in ProcessMiningDiscoverEventsInCaseV3ResultDto. Values are GeneratedCdt
 * properties under string keys, and JAXB marshals them through the accessor pairs in propOrder
 * order. Unlike the single-case result, caseId here is numeric, so it has a nullable getter and a
 * zero-defaulting one.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoverEventsInCaseV3CaseDtoConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement (name = "processMiningDiscoverEventsInCaseV3CaseDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createProcessMiningDiscoverEventsInCaseV3CaseDto", namespace="http://www.talsatra.com/ae/types/2009", name = "ProcessMiningDiscoverEventsInCaseV3CaseDto", propOrder={ "caseId", "events" })
@SuppressWarnings("all")
public class ProcessMiningDiscoverEventsInCaseV3CaseDto extends GeneratedCdt {

  public ProcessMiningDiscoverEventsInCaseV3CaseDto(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public ProcessMiningDiscoverEventsInCaseV3CaseDto(IsTypedValue itv, ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public ProcessMiningDiscoverEventsInCaseV3CaseDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoverEventsInCaseV3CaseDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningDiscoverEventsInCaseV3CaseDto(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {
    super(dt, datatypeProvider);
  }

  public void setCaseId(Integer caseId) {
    setProperty("caseId", caseId);
  }
  @XmlTransient
  public Integer getCaseId_Nullable() {
    // Narrows any stored Number to int: a Long of 42 returns 42 and a Double of 42.6 returns 42. A
    // value that is not set returns null instead of reaching intValue.
    Number number = (Number) getProperty("caseId");
    if (number == null)
      return null;
    if (number instanceof Integer)
      return (Integer) number;
    return number.intValue();
  }
  @Deprecated
  public Integer getCaseId() {
    // Callers of this getter see 0 for both an unset caseId and a zero caseId; getCaseId_Nullable
    // tells them apart.
    Integer number = getCaseId_Nullable();
    return number != null ? number : 0;
  }

  public void setEvents(List<ProcessMiningEventDto> events) {
    setProperty("events", events);
  }
  // With nillable false, JAXB leaves the element out when the list is null instead of writing an
  // xsi:nil marker.
  @XmlElement(nillable = false)
  public List<ProcessMiningEventDto> getEvents() {
    return getListProperty("events");
  }

  public int hashCode() {
    // equals and hashCode both read through getCaseId, so null and 0 count as the same identifier.
    // If one method's property list changes, the other must change with it.
    return hash(getCaseId(),
    getEvents());
  }

  public boolean equals(Object object) {
    if (!(object instanceof ProcessMiningDiscoverEventsInCaseV3CaseDto))
      return false;

    if (this == object)
      return true;

    ProcessMiningDiscoverEventsInCaseV3CaseDto rhs = (ProcessMiningDiscoverEventsInCaseV3CaseDto) object;
    return equal(getCaseId(), rhs.getCaseId())
      && equal(getEvents(), rhs.getEvents());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue itv) {
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
