/*
 * Holds chart data for a KPI trend as two string lists, series labels and values, read through the
 * inherited getListProperty. Values are kept as strings, so any numeric parsing happens outside
 * this class. Equality and hashing cover exactly these two lists, and JAXB binds them as repeated
 * elements in propOrder order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningKpiTrendDataDtoConstants;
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
@XmlType(
    name = "ProcessMiningKpiTrendDataDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningKpiTrendDataDto",
    propOrder = {
        "seriesLabels",
        "values"
    }
)
@XmlRootElement(
    name = "processMiningKpiTrendDataDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningKpiTrendDataDto
  extends GeneratedCdt
{
  public ProcessMiningKpiTrendDataDto(TypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(value, extendedDataTypeProvider);
  }
  
  public ProcessMiningKpiTrendDataDto(IsTypedValue cdt, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(cdt, extendedDataTypeProvider);
  }
  
  public ProcessMiningKpiTrendDataDto(ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningKpiTrendDataDtoConstants.QNAME), extendedDataTypeProvider);
  }
  
  protected ProcessMiningKpiTrendDataDto(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(type, extendedDataTypeProvider);
  }
  
  public void setSeriesLabels(List<String> seriesLabels)
  {
    setProperty("seriesLabels", seriesLabels);
  }
  
  // nillable=false makes JAXB leave the elements out when the list is null, rather than writing a
  // nil marker.
  @XmlElement(nillable=false)
  public List<String> getSeriesLabels()
  {
    return getListProperty("seriesLabels");
  }
  
  // The values list is not checked against seriesLabels, so the two lists can differ in length.
  public void setValues(List<String> values)
  {
    setProperty("values", values);
  }
  
  @XmlElement(nillable=false)
  public List<String> getValues()
  {
    return getListProperty("values");
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same two lists that equals compares.
    return hash(new Object[] {getSeriesLabels(), getValues() });
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ProcessMiningKpiTrendDataDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningKpiTrendDataDto cdt = (ProcessMiningKpiTrendDataDto)obj;
    
    // Both lists must match for the objects to be equal, so the same values under different labels
    // compare unequal.
    return (equal(getSeriesLabels(), cdt.getSeriesLabels())) && 
      (equal(getValues(), cdt.getValues()));
  }
  
  @Override
  public <T> T create(IsTypedValue obj)
  {
    return CdtModelFactory.create(obj, getDatatypeProvider());
  }
}
