/*
 * Wraps a typed value holding a total count and a list of per-attribute search results, and reads
 * and writes both through named properties of the GeneratedCdt superclass. Constructors either
 * adopt an existing typed value or start from the datatype the provider resolves for this type's
 * qualified name. JAXB binds the getter and setter pairs in the order totalCount, then results,
 * and builds instances through the ObjectFactory method because no no-argument constructor exists.
 * equals and hashCode read the same two getters, so two wrappers compare by content.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAttributeSearchResultDtoConstants;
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
import javax.xml.bind.annotation.XmlType;

/**
 * Extension class for ProcessMiningAttributeSearchResultDto
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningAttributeSearchResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
         name = "ProcessMiningAttributeSearchResultDto",
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryMethod = "createProcessMiningAttributeSearchResultDto",
         propOrder = { "totalCount", "results" },
         factoryClass = ObjectFactory.class)
public class ProcessMiningAttributeSearchResultDto extends GeneratedCdt {

  public ProcessMiningAttributeSearchResultDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public ProcessMiningAttributeSearchResultDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  // Looks up the datatype by the QNAME constant, so the provider must already know that name when
  // this runs.
  public ProcessMiningAttributeSearchResultDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningAttributeSearchResultDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningAttributeSearchResultDto(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setTotalCount(Long totalCount) {
    setProperty("totalCount", totalCount);
  }

  // Normalizes any stored number to Long. Null stays null, a Long is returned unchanged, and any
  // other Number is converted, so an Integer 42 comes back as 42L. A stored value that is not a
  // Number fails the cast with ClassCastException.
  public Long getTotalCount() {
    Number totalCountProperty = (Number) getProperty("totalCount");
    if (totalCountProperty == null) {
      return null;
    }
    if (totalCountProperty instanceof Long) {
      return (Long) totalCountProperty;
    }
    return totalCountProperty.longValue();
  }

  public void setResults(List<ProcessMiningAttributeSearchSingleResultDto> results) {
    setProperty("results", results);
  }

  @XmlElement(nillable = false)
  public List<ProcessMiningAttributeSearchSingleResultDto> getResults() {
    return getListProperty("results");
  }

  @Override
  public int hashCode() {
    // Hashes exactly the values equals compares; a property added to one and not the other would
    // let equal objects hash differently.
    return hash(getTotalCount(), getResults());
  }

  @Override
  public boolean equals(Object obj) {
    // Runs before the identity test and also rejects null, because instanceof is false for null.
    if (!(obj instanceof ProcessMiningAttributeSearchResultDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningAttributeSearchResultDto rhs = (ProcessMiningAttributeSearchResultDto) obj;
    return equal(getTotalCount(), rhs.getTotalCount())
            && equal(getResults(), rhs.getResults());
  }

  @Override
  public <T > T create(IsTypedValue typedValue) {
    return CdtModelFactory.<T>create(typedValue, getDatatypeProvider());
  }

}
