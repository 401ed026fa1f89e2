/*
 * Aggregates a total case count, a total event count and a list of per-case entries, each a
 * ProcessMiningDiscoverEventsInCaseV3CaseDto. Values are GeneratedCdt properties under string
 * keys, and JAXB reads and writes them through the getter and setter pairs in propOrder order. No
 * setter here relates totalCases to the size of cases, or totalEvents to the events inside them;
 * each one stores what it receives.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoverEventsInCaseV3ResultDtoConstants;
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
@XmlRootElement (name = "processMiningDiscoverEventsInCaseV3ResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createProcessMiningDiscoverEventsInCaseV3ResultDto", namespace="http://www.talsatra.com/ae/types/2009", name = "ProcessMiningDiscoverEventsInCaseV3ResultDto", propOrder={ "totalCases", "totalEvents", "cases" })
@SuppressWarnings("all")
public class ProcessMiningDiscoverEventsInCaseV3ResultDto extends GeneratedCdt {

  public ProcessMiningDiscoverEventsInCaseV3ResultDto(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public ProcessMiningDiscoverEventsInCaseV3ResultDto(IsTypedValue itv, ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public ProcessMiningDiscoverEventsInCaseV3ResultDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoverEventsInCaseV3ResultDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningDiscoverEventsInCaseV3ResultDto(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {
    super(dt, datatypeProvider);
  }

  public void setTotalCases(Integer totalCases) {
    setProperty("totalCases", totalCases);
  }
  @XmlTransient
  public Integer getTotalCases_Nullable() {
    // Null stays null, and an Integer is returned as is. Any other Number is cut to int, so a Long
    // of 3000000000 becomes -1294967296.
    Number number = (Number) getProperty("totalCases");
    if (number == null)
      return null;
    if (number instanceof Integer)
      return (Integer) number;
    return number.intValue();
  }
  @Deprecated
  public Integer getTotalCases() {
    // An unset count reads as 0 here, and hashCode and equals both go through this getter.
    Integer number = getTotalCases_Nullable();
    return number != null ? number : 0;
  }

  public void setTotalEvents(Integer totalEvents) {
    setProperty("totalEvents", totalEvents);
  }
  @XmlTransient
  public Integer getTotalEvents_Nullable() {
    // totalEvents is read independently of totalCases, so either one may be set while the other is
    // still null.
    Number number = (Number) getProperty("totalEvents");
    if (number == null)
      return null;
    if (number instanceof Integer)
      return (Integer) number;
    return number.intValue();
  }
  @Deprecated
  public Integer getTotalEvents() {
    Integer number = getTotalEvents_Nullable();
    return number != null ? number : 0;
  }

  public void setCases(List<ProcessMiningDiscoverEventsInCaseV3CaseDto> cases) {
    setProperty("cases", cases);
  }
  // nillable false stops JAXB from emitting an xsi:nil cases element. Each list entry is
  // marshalled as the nested case type.
  @XmlElement(nillable = false)
  public List<ProcessMiningDiscoverEventsInCaseV3CaseDto> getCases() {
    return getListProperty("cases");
  }

  public int hashCode() {
    return hash(getTotalCases(),
    getTotalEvents(),
    getCases());
  }

  public boolean equals(Object object) {
    if (!(object instanceof ProcessMiningDiscoverEventsInCaseV3ResultDto))
      return false;

    if (this == object)
      return true;

    ProcessMiningDiscoverEventsInCaseV3ResultDto rhs = (ProcessMiningDiscoverEventsInCaseV3ResultDto) object;
    // Compares the two counts through their zero-defaulting getters before the case list. So a
    // result with both counts unset equals one with both set to 0 when the lists match.
    return equal(getTotalCases(), rhs.getTotalCases())
      && equal(getTotalEvents(), rhs.getTotalEvents())
      && equal(getCases(), rhs.getCases());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue itv) {
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
