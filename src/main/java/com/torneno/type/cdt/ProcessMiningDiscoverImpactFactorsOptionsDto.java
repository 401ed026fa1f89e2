/*
 * Holds the sort and sortOrder strings and the paging settings for impact-factor discovery. They
 * are stored as GeneratedCdt properties keyed by name and marshalled by JAXB through the accessor
 * pairs. ProcessMiningDiscoverImpactFactorsRequestDto carries this type under its options
 * property.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoverImpactFactorsOptionsDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement (name = "processMiningDiscoverImpactFactorsOptionsDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createProcessMiningDiscoverImpactFactorsOptionsDto", namespace="http://www.talsatra.com/ae/types/2009", name = "ProcessMiningDiscoverImpactFactorsOptionsDto", propOrder={ "sort", "sortOrder", "paging" })
@SuppressWarnings("all")
public class ProcessMiningDiscoverImpactFactorsOptionsDto extends GeneratedCdt {

  public ProcessMiningDiscoverImpactFactorsOptionsDto(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public ProcessMiningDiscoverImpactFactorsOptionsDto(IsTypedValue itv, ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public ProcessMiningDiscoverImpactFactorsOptionsDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoverImpactFactorsOptionsDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningDiscoverImpactFactorsOptionsDto(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {
    super(dt, datatypeProvider);
  }

  // No value set is enforced for either sort string; any String, including null, is stored as
  // given.
  public void setSort(String sort) {
    setProperty("sort", sort);
  }
  public String getSort() {
    return getStringProperty("sort");
  }

  public void setSortOrder(String sortOrder) {
    setProperty("sortOrder", sortOrder);
  }
  public String getSortOrder() {
    return getStringProperty("sortOrder");
  }

  public void setPaging(ProcessMiningPaginationDto paging) {
    setProperty("paging", paging);
  }
  public ProcessMiningPaginationDto getPaging() {
    // This cast throws ClassCastException if the paging property holds anything other than a
    // ProcessMiningPaginationDto; a null stored value returns null.
    return (ProcessMiningPaginationDto) getProperty("paging");
  }

  public int hashCode() {
    // Takes the same three properties, in the same order, that equals compares, which keeps equal
    // options hashing alike.
    return hash(getSort(),
    getSortOrder(),
    getPaging());
  }

  public boolean equals(Object object) {
    // The instanceof test runs before the identity check and also rejects null.
    if (!(object instanceof ProcessMiningDiscoverImpactFactorsOptionsDto))
      return false;

    if (this == object)
      return true;

    ProcessMiningDiscoverImpactFactorsOptionsDto rhs = (ProcessMiningDiscoverImpactFactorsOptionsDto) object;
    return equal(getSort(), rhs.getSort())
      && equal(getSortOrder(), rhs.getSortOrder())
      && equal(getPaging(), rhs.getPaging());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue itv) {
    // Because the cast is unchecked, a wrong T surfaces as ClassCastException at the caller's
    // assignment, not here.
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
