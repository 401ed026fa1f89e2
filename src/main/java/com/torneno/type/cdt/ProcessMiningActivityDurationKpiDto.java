/*
 * Holds one activity-duration KPI entry with a nullable Long id and an activity string, stored as
 * named properties and written to XML in that order. Its shape matches
 * ProcessMiningActivityCountKpiDto, but because of the instanceof test in equals, objects of the
 * two classes never compare equal. getId normalizes any stored Number to a Long. create passes new
 * values to CdtModelFactory with this instance's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningActivityDurationKpiDtoConstants;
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
 * Process mining activity duration kpi entry with an id and an activity.
 */

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningActivityDurationKpiDto", namespace = "http://www.vendor.example/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningActivityDurationKpiDto", propOrder = {
  "id",
  "activity"
})
@XmlRootElement(name = "processMiningActivityDurationKpiDto", namespace = "http://www.vendor.example/ae/types/2009")
public class ProcessMiningActivityDurationKpiDto extends GeneratedCdt {

  public ProcessMiningActivityDurationKpiDto(final TypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessMiningActivityDurationKpiDto(final IsTypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessMiningActivityDurationKpiDto(final ExtendedDataTypeProvider edtp) {
    // Resolves the datatype under ProcessMiningActivityDurationKpiDtoConstants.QNAME from the
    // provider, so the provider must hold a type under that name.
    super(edtp.getTypeByQualifiedName(ProcessMiningActivityDurationKpiDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningActivityDurationKpiDto(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  // Takes a boxed Long so null can be stored to mean that no id is set.
  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // Any non-Number value under "id" fails this cast with ClassCastException.
    Number n = (Number) getProperty("id");
    // Null passes through unchanged; a Long is returned as is, and any other Number is converted,
    // so a Short 3 reads as 3L.
    return n == null ? null : (n instanceof Long ? (Long)n : n.longValue());
  }

  public void setActivity(String activity) {
    setProperty("activity", activity);
  }

  public String getActivity() {
    return getStringProperty("activity");
  }

  @Override
  public int hashCode() {
    // Uses the same two getters as equals, which keeps hashing consistent with equality when the
    // id is null.
    return hash(getId(), getActivity());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof rejects null and any other class, including the count KPI type with the same
    // fields, before the identity shortcut.
    if (!(o instanceof ProcessMiningActivityDurationKpiDto)) {
      return false;
    } else if (this == o) {
      return true;
    }
    ProcessMiningActivityDurationKpiDto rhs = (ProcessMiningActivityDurationKpiDto)o;
    return
      equal(getId(), rhs.getId()) &&
      equal(getActivity(), rhs.getActivity());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue typedValue) {
    // The unchecked cast defers any mismatch between T and the built object to the caller, where
    // it throws ClassCastException.
    return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
