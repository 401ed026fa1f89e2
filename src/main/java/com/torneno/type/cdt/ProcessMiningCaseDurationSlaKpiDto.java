/*
 * Wraps a typed value holding a single numeric id, stored as a named property in the GeneratedCdt
 * superclass. The getter converts the stored number to Long, and equals and hashCode compare only
 * that converted id. JAXB serializes the one property and creates instances through the
 * ObjectFactory method.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningCaseDurationSlaKpiDtoConstants;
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
 * Extension class for ProcessMiningCaseDurationSlaKpiDto
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningCaseDurationSlaKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
         name = "ProcessMiningCaseDurationSlaKpiDto",
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryMethod = "createProcessMiningCaseDurationSlaKpiDto",
         propOrder = { "id" },
         factoryClass = ObjectFactory.class)
public class ProcessMiningCaseDurationSlaKpiDto extends GeneratedCdt {

  public ProcessMiningCaseDurationSlaKpiDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public ProcessMiningCaseDurationSlaKpiDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  // Looks up the datatype for the QNAME constant and starts from an empty value of it.
  public ProcessMiningCaseDurationSlaKpiDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningCaseDurationSlaKpiDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningCaseDurationSlaKpiDto(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  // Null stays null, a Long is returned unchanged, and another Number is converted, so an Integer
  // 12 reads back as 12L. A non-numeric value fails the cast.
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

  @Override
  public int hashCode() {
    // Hashes only the id, the one value equals compares.
    return hash(getId());
  }

  @Override
  public boolean equals(Object obj) {
    // Returns false for null or any object that is not this type before the identity test.
    if (!(obj instanceof ProcessMiningCaseDurationSlaKpiDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningCaseDurationSlaKpiDto rhs = (ProcessMiningCaseDurationSlaKpiDto) obj;
    return equal(getId(), rhs.getId());
  }

  @Override
  public <T > T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this object's datatype provider; the caller decides T.
    return CdtModelFactory.<T>create(typedValue, getDatatypeProvider());
  }

}
