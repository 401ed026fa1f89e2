/*
 * Wraps a typed record describing one process-mining investigation as a grid row, and binds it to
 * XML through JAXB. Each setter stores its value under a fixed string key with the inherited
 * setProperty. Each getter reads that key back and converts it: numbers become Long, enum names
 * become enum constants, and timestamps are cast. hashCode and equals both go through these
 * getters, so two instances match on their converted values rather than on how the values were
 * stored.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.InvestigationGoal;
import com.torneno.core.expr.portable.cdt.ProcessMiningInvestigationGridProjectionConstants;
import com.torneno.core.expr.portable.cdt.ProcessMiningWarnOption;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With PROPERTY access, JAXB binds each getter/setter pair, and propOrder fixes the order of the
 * XML elements. Every name in propOrder must match such a pair, or the JAXB context fails to
 * build. No no-argument constructor exists, so unmarshalling creates instances through the named
 * ObjectFactory method.
 */
@Hidden
@XmlType(
    name = "ProcessMiningInvestigationGridProjection",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningInvestigationGridProjection",
    propOrder = {
        "id",
        "name",
        "scopeId",
        "scopeName",
        "goal",
        "numCases",
        "numInsights",
        "analysisStartTs",
        "analysisEndTs",
        "modifiedTs",
        "warnOption"
    }
)
@XmlRootElement(
    name = "processMiningInvestigationGridProjection",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningInvestigationGridProjection
  extends GeneratedCdt
{
  public ProcessMiningInvestigationGridProjection(TypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(value, extendedDataTypeProvider);
  }
  
  public ProcessMiningInvestigationGridProjection(IsTypedValue cdt, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(cdt, extendedDataTypeProvider);
  }
  
  // Looks up this type's datatype by its qualified-name constant before calling the superclass, so
  // the provider must already know that name.
  public ProcessMiningInvestigationGridProjection(ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningInvestigationGridProjectionConstants.QNAME), extendedDataTypeProvider);
  }
  
  // Protected so that subclasses can supply their own datatype in place of the qualified-name
  // lookup.
  protected ProcessMiningInvestigationGridProjection(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(type, extendedDataTypeProvider);
  }
  
  public void setId(Long id)
  {
    setProperty("id", id);
  }
  
  public Long getId()
  {
    // The stored value may be any Number subtype, and the cast throws ClassCastException if it is
    // not a Number at all. A stored Integer 42 becomes Long 42, and a Double 3.7 is truncated by
    // longValue to 3.
    Number n = (Number)getProperty("id");
    if (n == null) {
      return null;
    }
    if ((n instanceof Long)) {
      return (Long)n;
    }
    return Long.valueOf(n.longValue());
  }
  
  public void setName(String name)
  {
    setProperty("name", name);
  }
  
  public String getName()
  {
    return getStringProperty("name");
  }
  
  public void setScopeId(Long scopeId)
  {
    setProperty("scopeId", scopeId);
  }
  
  public Long getScopeId()
  {
    Number n = (Number)getProperty("scopeId");
    if (n == null) {
      return null;
    }
    if ((n instanceof Long)) {
      return (Long)n;
    }
    return Long.valueOf(n.longValue());
  }
  
  public void setScopeName(String scopeName)
  {
    setProperty("scopeName", scopeName);
  }
  
  public String getScopeName()
  {
    return getStringProperty("scopeName");
  }
  
  public void setGoal(InvestigationGoal goal)
  {
    // Stores the enum as its name() string, and null as null, so the underlying property holds
    // only plain text.
    setProperty("goal", goal != null ? goal.name() : null);
  }
  
  public InvestigationGoal getGoal()
  {
    String s = getStringProperty("goal");
    // A value that isNullOrEmpty rejects yields null. Any other string must exactly match a
    // constant name, or valueOf throws IllegalArgumentException.
    return isNullOrEmpty(s) ? null : InvestigationGoal.valueOf(s);
  }
  
  public void setNumCases(Long numCases)
  {
    setProperty("numCases", numCases);
  }
  
  // nillable=true makes JAXB write a null count as an element marked xsi:nil instead of leaving
  // the element out.
  @XmlElement(nillable=true)
  public Long getNumCases()
  {
    Number n = (Number)getProperty("numCases");
    if (n == null) {
      return null;
    }
    if ((n instanceof Long)) {
      return (Long)n;
    }
    return Long.valueOf(n.longValue());
  }
  
  public void setNumInsights(Long numInsights)
  {
    setProperty("numInsights", numInsights);
  }
  
  @XmlElement(nillable=true)
  public Long getNumInsights()
  {
    Number n = (Number)getProperty("numInsights");
    if (n == null) {
      return null;
    }
    if ((n instanceof Long)) {
      return (Long)n;
    }
    return Long.valueOf(n.longValue());
  }
  
  public void setAnalysisStartTs(Timestamp analysisStartTs)
  {
    setProperty("analysisStartTs", analysisStartTs);
  }
  
  // The adapter maps the Timestamp to the XML dateTime schema type. The cast throws if the stored
  // value is not a java.sql.Timestamp.
  @XmlElement(nillable=true)
  @XmlSchemaType(name="dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getAnalysisStartTs()
  {
    return (Timestamp)getProperty("analysisStartTs");
  }
  
  public void setAnalysisEndTs(Timestamp analysisEndTs)
  {
    setProperty("analysisEndTs", analysisEndTs);
  }
  
  @XmlElement(nillable=true)
  @XmlSchemaType(name="dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getAnalysisEndTs()
  {
    return (Timestamp)getProperty("analysisEndTs");
  }
  
  public void setModifiedTs(Timestamp modifiedTs)
  {
    setProperty("modifiedTs", modifiedTs);
  }
  
  @XmlElement(nillable=true)
  @XmlSchemaType(name="dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getModifiedTs()
  {
    return (Timestamp)getProperty("modifiedTs");
  }
  
  public void setWarnOption(ProcessMiningWarnOption warnOption)
  {
    setProperty("warnOption", warnOption != null ? warnOption.name() : null);
  }
  
  public ProcessMiningWarnOption getWarnOption()
  {
    String s = getStringProperty("warnOption");
    return isNullOrEmpty(s) ? null : ProcessMiningWarnOption.valueOf(s);
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same eleven getter results that equals compares, which keeps hashCode consistent
    // with equals.
    return hash(new Object[] {getId(), getName(), getScopeId(), getScopeName(), getGoal(), 
      getNumCases(), getNumInsights(), getAnalysisStartTs(), getAnalysisEndTs(), getModifiedTs(), 
      getWarnOption() });
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // The instanceof test runs first, so a null argument returns false. Subclass instances pass
    // this test.
    if (!(obj instanceof ProcessMiningInvestigationGridProjection)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningInvestigationGridProjection cdt = (ProcessMiningInvestigationGridProjection)obj;
    
    return (equal(getId(), cdt.getId())) && 
      (equal(getName(), cdt.getName())) && (equal(getScopeId(), cdt.getScopeId())) && 
      (equal(getScopeName(), cdt.getScopeName())) && (equal(getGoal(), cdt.getGoal())) && 
      (equal(getNumCases(), cdt.getNumCases())) && (equal(getNumInsights(), cdt.getNumInsights())) && 
      (equal(getAnalysisStartTs(), cdt.getAnalysisStartTs())) && 
      (equal(getAnalysisEndTs(), cdt.getAnalysisEndTs())) && (equal(getModifiedTs(), cdt.getModifiedTs())) && 
      (equal(getWarnOption(), cdt.getWarnOption()));
  }
  
  @Override
  public <T> T create(IsTypedValue obj)
  {
    // Builds a model object for another typed value through CdtModelFactory, reusing this
    // instance's datatype provider. The caller's T is not checked here.
    return CdtModelFactory.create(obj, getDatatypeProvider());
  }
}
