/*
 * Holds a key performance indicator as two untyped values, valuesFrom and metric, stored and
 * returned as plain Objects with no conversion. Equality and hashing depend only on those two
 * values. JAXB binds the class through its getter/setter pairs, in the order listed in propOrder.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningKpiDtoConstants;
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
@XmlType(
    name = "ProcessMiningKpiDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningKpiDto",
    propOrder = {
        "valuesFrom",
        "metric"
    }
)
@XmlRootElement(
    name = "processMiningKpiDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningKpiDto
  extends GeneratedCdt
{
  public ProcessMiningKpiDto(TypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(value, extendedDataTypeProvider);
  }
  
  public ProcessMiningKpiDto(IsTypedValue cdt, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(cdt, extendedDataTypeProvider);
  }
  
  public ProcessMiningKpiDto(ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningKpiDtoConstants.QNAME), extendedDataTypeProvider);
  }
  
  protected ProcessMiningKpiDto(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(type, extendedDataTypeProvider);
  }
  
  // Accepts any Object with no type check, so what JAXB can marshal here depends on the runtime
  // type of the stored value.
  public void setValuesFrom(Object valuesFrom)
  {
    setProperty("valuesFrom", valuesFrom);
  }
  
  public Object getValuesFrom()
  {
    return getProperty("valuesFrom");
  }
  
  public void setMetric(Object metric)
  {
    setProperty("metric", metric);
  }
  
  public Object getMetric()
  {
    return getProperty("metric");
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same two values that equals compares.
    return hash(new Object[] {getValuesFrom(), getMetric() });
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ProcessMiningKpiDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningKpiDto cdt = (ProcessMiningKpiDto)obj;
    
    // Because both values are raw Objects, the result rests entirely on how the inherited equal
    // helper treats their runtime types.
    return (equal(getValuesFrom(), cdt.getValuesFrom())) && 
      (equal(getMetric(), cdt.getMetric()));
  }
  
  @Override
  public <T> T create(IsTypedValue obj)
  {
    return CdtModelFactory.create(obj, getDatatypeProvider());
  }
}
