/*
 * Wraps a typed value holding two numeric identifiers, id and kpiId, stored as named properties in
 * the GeneratedCdt superclass. Setters take Long. Getters convert any stored Number to Long, so
 * values read back have one type whatever type was written. equals and hashCode compare those
 * converted values, and JAXB serializes them in the order id, then kpiId.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAutomationKpiDtoConstants;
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
 * Extension class for ProcessMiningAutomationKpiDto
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningAutomationKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
         name = "ProcessMiningAutomationKpiDto",
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryMethod = "createProcessMiningAutomationKpiDto",
         propOrder = { "id", "kpiId" },
         factoryClass = ObjectFactory.class)
public class ProcessMiningAutomationKpiDto extends GeneratedCdt {

  public ProcessMiningAutomationKpiDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public ProcessMiningAutomationKpiDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  // Resolves this type's datatype from the provider by QNAME and starts with an empty value of it.
  public ProcessMiningAutomationKpiDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningAutomationKpiDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningAutomationKpiDto(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  // Returns null when nothing is stored. A Long is returned as is, and any other Number is
  // converted, so an Integer 3 becomes 3L. A non-numeric value fails the cast.
  public Long getId() {
    Number idProperty = (Number) getProperty("id");
    if (idProperty == null) {
      return null;
    }
    if (idProperty instanceof Long) {
      return (Long) idProperty;
    }
    return idProperty.longValue();
  }

  public void setKpiId(Long kpiId) {
    setProperty("kpiId", kpiId);
  }

  // Applies the same null check, Long pass-through and longValue conversion as getId.
  public Long getKpiId() {
    Number kpiIdProperty = (Number) getProperty("kpiId");
    if (kpiIdProperty == null) {
      return null;
    }
    if (kpiIdProperty instanceof Long) {
      return (Long) kpiIdProperty;
    }
    return kpiIdProperty.longValue();
  }

  @Override
  public int hashCode() {
    // Hashes the converted Long values, matching what equals compares.
    return hash(getId(), getKpiId());
  }

  @Override
  public boolean equals(Object obj) {
    // Handles null and foreign types first, then the identity shortcut, then compares both ids
    // field by field.
    if (!(obj instanceof ProcessMiningAutomationKpiDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningAutomationKpiDto rhs = (ProcessMiningAutomationKpiDto) obj;
    return equal(getId(), rhs.getId())
            && equal(getKpiId(), rhs.getKpiId());
  }

  @Override
  public <T > T create(IsTypedValue typedValue) {
    return CdtModelFactory.<T>create(typedValue, getDatatypeProvider());
  }

}
