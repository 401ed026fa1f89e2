/*
 * Wraps one typed value of the ProcessMiningInsightSavingsFactorDto datatype, pairing a potential
 * savings amount with one finding bean. The two properties are stored by name in the store
 * inherited from GeneratedCdt and bound by JAXB through the accessors. hashCode and equals both
 * use exactly these two getter values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningInsightSavingsFactorDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is a Java Bean to represent ProcessMiningInsightSavingsFactorDto complex CDT.
 */
@Hidden
@XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningInsightSavingsFactorDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createProcessMiningInsightSavingsFactorDto", name = "ProcessMiningInsightSavingsFactorDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "potentialSavings",
    "finding" })
public class ProcessMiningInsightSavingsFactorDto extends GeneratedCdt {

  public ProcessMiningInsightSavingsFactorDto(TypedValue tv, ExtendedDataTypeProvider dtp) {
    super(tv, dtp);
  }

  public ProcessMiningInsightSavingsFactorDto(IsTypedValue tl, ExtendedDataTypeProvider dtp) {
    super(tl, dtp);
  }

  // Looks up the datatype by the qualified name constant, which the provider must recognise.
  public ProcessMiningInsightSavingsFactorDto(ExtendedDataTypeProvider dtp) {
    super(dtp.getTypeByQualifiedName(ProcessMiningInsightSavingsFactorDtoConstants.QNAME), dtp);
  }

  protected ProcessMiningInsightSavingsFactorDto(Datatype dt, ExtendedDataTypeProvider dtp) {
    super(dt, dtp);
  }

  public void setPotentialSavings(Double value) {
    setProperty("potentialSavings", value);
  }

  // A stored Double is returned as is and any other Number is widened with doubleValue, so a Long
  // 1500 reads back as 1500.0. A missing property gives null, and a value that is not a Number
  // throws ClassCastException.
  public Double getPotentialSavings() {
    Number num = (Number) getProperty("potentialSavings");
    if (num == null) {
      return null;
    }
    if (num instanceof Double) {
      return (Double) num;
    }
    return num.doubleValue();
  }

  public void setFinding(com.torneno.type.cdt.ProcessMiningInsightFindingDto value) {
    setProperty("finding", value);
  }

  public com.torneno.type.cdt.ProcessMiningInsightFindingDto getFinding() {
    // Casts the stored value, so anything other than a ProcessMiningInsightFindingDto here throws
    // ClassCastException.
    return (com.torneno.type.cdt.ProcessMiningInsightFindingDto) getProperty("finding");
  }

  public int hashCode() {
    return hash(getPotentialSavings(), getFinding());
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof ProcessMiningInsightSavingsFactorDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningInsightSavingsFactorDto value = ((ProcessMiningInsightSavingsFactorDto) obj);
    // Compares the normalised Double, so a stored Long 5 and a stored Double 5.0 count as equal.
    return (equal(getPotentialSavings(), value.getPotentialSavings()) && equal(getFinding(), value.getFinding()));
  }

  public <T> T create(IsTypedValue tl) {
    return com.torneno.type.cdt.CdtModelFactory.create(tl, getDatatypeProvider());
  }

}
