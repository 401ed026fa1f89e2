/*
 * Wraps the result of impact-factor discovery as one list of ProcessMiningImpactFactorDataDto
 * entries. The list is held under the factors key of GeneratedCdt, and JAXB reads and writes it
 * through the accessor pair.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDiscoverImpactFactorsResultDtoConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement (name = "processMiningDiscoverImpactFactorsResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createProcessMiningDiscoverImpactFactorsResultDto", namespace="http://www.talsatra.com/ae/types/2009", name = "ProcessMiningDiscoverImpactFactorsResultDto", propOrder={ "factors" })
@SuppressWarnings("all")
public class ProcessMiningDiscoverImpactFactorsResultDto extends GeneratedCdt {

  public ProcessMiningDiscoverImpactFactorsResultDto(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public ProcessMiningDiscoverImpactFactorsResultDto(IsTypedValue itv, ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public ProcessMiningDiscoverImpactFactorsResultDto(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up this type's datatype by the qualified-name constant before calling the parent, so
    // the provider has to resolve that name for an empty result to be built.
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDiscoverImpactFactorsResultDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningDiscoverImpactFactorsResultDto(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {
    super(dt, datatypeProvider);
  }

  public void setFactors(List<ProcessMiningImpactFactorDataDto> factors) {
    setProperty("factors", factors);
  }
  // With nillable false, a null factors list is left out of the XML instead of being written as
  // xsi:nil.
  @XmlElement(nillable = false)
  public List<ProcessMiningImpactFactorDataDto> getFactors() {
    return getListProperty("factors");
  }

  public int hashCode() {
    // With a single property, hashCode and equals both work only from the factors list.
    return hash(getFactors());
  }

  public boolean equals(Object object) {
    if (!(object instanceof ProcessMiningDiscoverImpactFactorsResultDto))
      return false;

    if (this == object)
      return true;

    ProcessMiningDiscoverImpactFactorsResultDto rhs = (ProcessMiningDiscoverImpactFactorsResultDto) object;
    return equal(getFactors(), rhs.getFactors());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue itv) {
    // Builds the new object through CdtModelFactory using this result's provider. The unchecked
    // cast leaves the type check to the caller's assignment.
    return (T) CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
