/*
 * Holds one activity-count KPI entry, made of a nullable Long id and an activity string, as named
 * properties serialized in that order. getId normalizes any stored Number to a Long and keeps null
 * as null. equals and hashCode compare only the id and the activity. create delegates to
 * CdtModelFactory with this instance's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningActivityCountKpiDtoConstants;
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
 * Process mining activity count kpi entry with an id and an activity
 */

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningActivityCountKpiDto", namespace = "http://www.vendor.example/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningActivityCountKpiDto", propOrder = {
  "id",
  "activity"
})
@XmlRootElement(name = "processMiningActivityCountKpiDto", namespace = "http://www.vendor.example/ae/types/2009")
public class ProcessMiningActivityCountKpiDto extends GeneratedCdt {

  public ProcessMiningActivityCountKpiDto(final TypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessMiningActivityCountKpiDto(final IsTypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public ProcessMiningActivityCountKpiDto(final ExtendedDataTypeProvider edtp) {
    // Resolves the datatype under ProcessMiningActivityCountKpiDtoConstants.QNAME from the
    // provider before the superclass runs.
    super(edtp.getTypeByQualifiedName(ProcessMiningActivityCountKpiDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningActivityCountKpiDto(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  // Takes a boxed Long, unlike the primitive setters in PortalPublishInfoDto, so null can be
  // stored to mean that no id is set.
  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // A non-Number under "id" fails this cast with ClassCastException.
    Number n = (Number) getProperty("id");
    // Null stays null; a stored Long is returned as the same object, and any other Number is
    // converted, so an Integer 7 comes back as 7L.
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
    // Hashes the same two getters that equals compares, so a missing id hashes the same way each
    // time.
    return hash(getId(), getActivity());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof rejects null and every other class, including the duration KPI type with its
    // identical fields, before the identity shortcut.
    if (!(o instanceof ProcessMiningActivityCountKpiDto)) {
      return false;
    } else if (this == o) {
      return true;
    }
    ProcessMiningActivityCountKpiDto rhs = (ProcessMiningActivityCountKpiDto)o;
    return
      equal(getId(), rhs.getId()) &&
      equal(getActivity(), rhs.getActivity());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue typedValue) {
    // The unchecked cast leaves any type mismatch to the caller's assignment, where it throws
    // ClassCastException.
    return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
