/*
 * Bundles the inputs of an impact-factor request: a ProcessMiningKpiDto, the factor types,
 * baseline and analysis filter sets, and the options object. They are stored as GeneratedCdt
 * properties keyed by name and marshalled by JAXB in propOrder sequence. Both filter properties
 * are ProcessMiningFilterSetDto, so only their keys, baselineFilters and analysisFilters, tell
 * them apart.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoverImpactFactorsRequestDtoConstants;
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
@XmlRootElement (name = "processMiningDiscoverImpactFactorsRequestDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createProcessMiningDiscoverImpactFactorsRequestDto", namespace="http://www.talsatra.com/ae/types/2009", name = "ProcessMiningDiscoverImpactFactorsRequestDto", propOrder={ "kpi", "factorTypes", "baselineFilters", "analysisFilters", "options" })
@SuppressWarnings("all")
public class ProcessMiningDiscoverImpactFactorsRequestDto extends GeneratedCdt {

  public ProcessMiningDiscoverImpactFactorsRequestDto(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public ProcessMiningDiscoverImpactFactorsRequestDto(IsTypedValue itv, ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public ProcessMiningDiscoverImpactFactorsRequestDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoverImpactFactorsRequestDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningDiscoverImpactFactorsRequestDto(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {
    super(dt, datatypeProvider);
  }

  public void setKpi(ProcessMiningKpiDto kpi) {
    setProperty("kpi", kpi);
  }
  public ProcessMiningKpiDto getKpi() {
    return (ProcessMiningKpiDto) getProperty("kpi");
  }

  // factorTypes is untyped: any object, including null, is stored. getFactorTypes hands it back
  // without a cast, so callers must check its runtime type themselves.
  public void setFactorTypes(Object factorTypes) {
    setProperty("factorTypes", factorTypes);
  }
  public Object getFactorTypes() {
    return getProperty("factorTypes");
  }

  public void setBaselineFilters(ProcessMiningFilterSetDto baselineFilters) {
    setProperty("baselineFilters", baselineFilters);
  }
  public ProcessMiningFilterSetDto getBaselineFilters() {
    // Like the other typed getters here, this cast throws ClassCastException when the stored value
    // has a different type.
    return (ProcessMiningFilterSetDto) getProperty("baselineFilters");
  }

  public void setAnalysisFilters(ProcessMiningFilterSetDto analysisFilters) {
    // Writing analysisFilters never touches baselineFilters; they are separate keys even though
    // they share a type.
    setProperty("analysisFilters", analysisFilters);
  }
  public ProcessMiningFilterSetDto getAnalysisFilters() {
    return (ProcessMiningFilterSetDto) getProperty("analysisFilters");
  }

  public void setOptions(ProcessMiningDiscoverImpactFactorsOptionsDto options) {
    setProperty("options", options);
  }
  public ProcessMiningDiscoverImpactFactorsOptionsDto getOptions() {
    return (ProcessMiningDiscoverImpactFactorsOptionsDto) getProperty("options");
  }

  public int hashCode() {
    // Lists the same five properties, in the same order, that equals compares, so adding a
    // property means adding it to both methods.
    return hash(getKpi(),
    getFactorTypes(),
    getBaselineFilters(),
    getAnalysisFilters(),
    getOptions());
  }

  public boolean equals(Object object) {
    if (!(object instanceof ProcessMiningDiscoverImpactFactorsRequestDto))
      return false;

    if (this == object)
      return true;

    ProcessMiningDiscoverImpactFactorsRequestDto rhs = (ProcessMiningDiscoverImpactFactorsRequestDto) object;
    // The && chain stops at the first comparison that fails, starting with kpi.
    return equal(getKpi(), rhs.getKpi())
      && equal(getFactorTypes(), rhs.getFactorTypes())
      && equal(getBaselineFilters(), rhs.getBaselineFilters())
      && equal(getAnalysisFilters(), rhs.getAnalysisFilters())
      && equal(getOptions(), rhs.getOptions());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue itv) {
    // Delegates to CdtModelFactory with this instance's datatype provider, then casts unchecked to
    // the caller's T.
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
