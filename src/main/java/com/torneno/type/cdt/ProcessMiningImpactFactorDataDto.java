/*
 * Holds one impact-factor result as five properties: an untyped impact factor, the score, count
 * and metric as text, and untyped additional metrics, each stored by name in the superclass
 * property store. Setters write under fixed names and getters read the values back; the string
 * getters go through getStringProperty, and the two untyped getters return what was stored without
 * a cast. JAXB binds the getter/setter pairs in propOrder order and creates instances through the
 * named ObjectFactory method, and equals and hashCode use all five getters in the same order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningImpactFactorDataDtoConstants;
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
@XmlRootElement(name = "processMiningImpactFactorDataDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningImpactFactorDataDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "impactFactor",
        "impactScore",
        "count",
        "metric",
        "additionalMetrics"
}, factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningImpactFactorDataDto")
public class ProcessMiningImpactFactorDataDto extends GeneratedCdt {
  public ProcessMiningImpactFactorDataDto(TypedValue o, ExtendedDataTypeProvider typeProvider) {
    super(o, typeProvider);
  }

  public ProcessMiningImpactFactorDataDto(IsTypedValue typedValue, ExtendedDataTypeProvider typeProvider) {
    super(typedValue, typeProvider);
  }

  public ProcessMiningImpactFactorDataDto(ExtendedDataTypeProvider typeProvider) {
    // Types the new object with the datatype the provider holds under the qualified-name constant.
    super(typeProvider.getTypeByQualifiedName(ProcessMiningImpactFactorDataDtoConstants.QNAME), typeProvider);
  }

  protected ProcessMiningImpactFactorDataDto(Datatype type, ExtendedDataTypeProvider typeProvider) {
    super(type, typeProvider);
  }

  @SuppressWarnings("all")
  public void setImpactFactor(Object value) {
    this.setProperty("impactFactor", value);
  }

  public Object getImpactFactor() {
    // No cast is applied, so whatever object was set is returned as is, and callers must check its
    // type.
    return this.getProperty("impactFactor");
  }

  @SuppressWarnings("all")
  public void setImpactScore(String value) {
    this.setProperty("impactScore", value);
  }

  public String getImpactScore() {
    // The score is kept as text rather than a number, so any numeric parsing is left to the
    // caller.
    return this.getStringProperty("impactScore");
  }

  @SuppressWarnings("all")
  public void setCount(String value) {
    this.setProperty("count", value);
  }

  public String getCount() {
    // Count is also text, so "10" and "10.0" are different values here, which matters for equals.
    return this.getStringProperty("count");
  }

  @SuppressWarnings("all")
  public void setMetric(String value) {
    this.setProperty("metric", value);
  }

  public String getMetric() {
    return this.getStringProperty("metric");
  }

  @SuppressWarnings("all")
  public void setAdditionalMetrics(Object value) {
    this.setProperty("additionalMetrics", value);
  }

  public Object getAdditionalMetrics() {
    return this.getProperty("additionalMetrics");
  }

  @Override
  public int hashCode() {
    // Hashes the same five values that equals compares, in the same order, keeping the two
    // consistent.
    return hash(this.getImpactFactor(), this.getImpactScore(), this.getCount(), this.getMetric(), this.getAdditionalMetrics());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ProcessMiningImpactFactorDataDto)) {
      return false;
    } else if (this == o) {
      return true;
    } else {
      ProcessMiningImpactFactorDataDto dto = (ProcessMiningImpactFactorDataDto) o;
      // String-valued fields compare as text, so scores of "0.5" and ".5" make two otherwise
      // identical objects unequal; the untyped fields rely on the stored objects' own equality.
      return equal(this.getImpactFactor(), dto.getImpactFactor()) &&
             equal(this.getImpactScore(), dto.getImpactScore()) &&
             equal(this.getCount(), dto.getCount()) &&
             equal(this.getMetric(), dto.getMetric()) &&
             equal(this.getAdditionalMetrics(), dto.getAdditionalMetrics());
    }
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Builds a model for the typed value through CdtModelFactory, using this object's datatype
    // provider.
    return CdtModelFactory.create(typedValue, this.getDatatypeProvider());
  }
}
