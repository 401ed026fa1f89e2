/*
 * Holds one process mining investigation record as named properties on a GeneratedCdt base. It
 * exposes them through typed getters and setters that JAXB binds as XML properties in propOrder
 * sequence. Each setter stores its value under a string key, and the matching getter reads that
 * key back, turning stored numbers into Long and stored names back into enum constants. The same
 * fourteen getters feed propOrder, hashCode and equals. A new property therefore needs a getter
 * and setter pair, a propOrder entry and a place in both methods.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.InvestigationGoal;
import com.torneno.core.expr.portable.cdt.ProcessMiningInvestigationDtoConstants;
import com.torneno.core.expr.portable.cdt.ProcessMiningWarnOption;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * PROPERTY access makes JAXB read and write through the getter and setter pairs below. Each
 * propOrder entry must name one of those properties, and the list fixes the element order in the
 * XML.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningInvestigationDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningInvestigationDto", namespace = "http://www.talsatra.com/ae/types/2009", name = "ProcessMiningInvestigationDto", 
    propOrder = {
      "id",
      "logId",
      "name",
      "scopeId",
      "scopeName",
      "goal",
      "numCases",
      "baselineFilters",
      "createdBy",
      "createdTs",
      "modifiedTs",
      "insights",
      "warnOption",
      "warnTs"
    })
public class ProcessMiningInvestigationDto extends GeneratedCdt {

  public ProcessMiningInvestigationDto(TypedValue tv, ExtendedDataTypeProvider provider) {
    super(tv, provider);
  }
  
  public ProcessMiningInvestigationDto(IsTypedValue tv, ExtendedDataTypeProvider provider) {
    super(tv, provider);
  }

  // Fetches the datatype registered under the ProcessMiningInvestigationDtoConstants qualified
  // name from the provider, so callers get an instance of the right type without passing a
  // Datatype themselves.
  public ProcessMiningInvestigationDto(ExtendedDataTypeProvider provider) {
    super(provider.getTypeByQualifiedName(ProcessMiningInvestigationDtoConstants.QNAME), provider);
  }

  protected ProcessMiningInvestigationDto(Datatype datatype, ExtendedDataTypeProvider provider) {
    super(datatype, provider);
  }
  
  public void setId(Long id) {
    // The key string must match the one used in getId; a mismatch would make the getter return a
    // different property.
    setProperty("id", id);
  }
  
  public Long getId() {
    // Reads the value as Number rather than Long because the stored value may be another numeric
    // type. For example, an Integer 42 comes back as 42L, and a Double 3.7 as 3 because longValue
    // truncates. A stored non-numeric value fails this cast with ClassCastException.
    Number val = (Number) getProperty("id");
    if (val == null) {
      return null;
    } else if (val instanceof Long) {
      return (Long) val;
    }
    return val.longValue();
  }
  
  public void setLogId(String logId) {
    setProperty("logId", logId);
  }
  
  public String getLogId() {
    return getStringProperty("logId");
  }
  
  public void setName(String name) {
    setProperty("name", name);
  }
  
  public String getName() {
    return getStringProperty("name");
  }
  
  public void setScopeId(Long scopeId) {
    setProperty("scopeId", scopeId);
  }
  
  public Long getScopeId() {
    // Same Number-to-Long conversion as getId, so a scope id stored as Integer 7 returns 7L.
    Number val = (Number) getProperty("scopeId");
    if (val == null) {
      return null;
    } else if (val instanceof Long) {
      return (Long) val;
    }
    return val.longValue();
  }
  
  public void setScopeName(String scopeName) {
    setProperty("scopeName", scopeName);
  }
  
  public String getScopeName() {
    return getStringProperty("scopeName");
  }
  
  public void setGoal(InvestigationGoal goal) {
    // The enum is stored as its constant name string rather than as the enum object, and a null
    // argument clears the property.
    setProperty("goal", goal != null ? goal.name() : null);
  }
  
  public InvestigationGoal getGoal() {
    String goal = getStringProperty("goal");
    // A null or empty string gives null. Any other string must exactly match a constant name,
    // otherwise valueOf throws IllegalArgumentException.
    return isNullOrEmpty(goal) ? null : InvestigationGoal.valueOf(goal);
  }
  
  public void setNumCases(Long numCases) {
    setProperty("numCases", numCases);
  }
  
  // With nillable true, JAXB writes a null value as an element marked xsi:nil instead of leaving
  // the element out.
  @XmlElement(nillable = true)
  public Long getNumCases() {
    // Same Number-to-Long conversion as getId.
    Number val = (Number) getProperty("numCases");
    if (val == null) {
      return null;
    } else if (val instanceof Long) {
      return (Long) val;
    }
    return val.longValue();
  }
  
  public void setBaselineFilters(ProcessMiningFilterGroup baselineFilters) {
    setProperty("baselineFilters", baselineFilters);
  }
  
  public ProcessMiningFilterGroup getBaselineFilters() {
    return (ProcessMiningFilterGroup) getProperty("baselineFilters");
  }
  
  public void setCreatedBy(String createdBy) {
    setProperty("createdBy", createdBy);
  }
  
  // Like numCases, a null creator is written as a nil element rather than omitted.
  @XmlElement(nillable = true)
  public String getCreatedBy() {
    return getStringProperty("createdBy");
  }
  
  public void setCreatedTs(Timestamp createdTs) {
    setProperty("createdTs", createdTs);
  }
  
  // TimestampAdapter converts the Timestamp to and from its XML form, and the schema type declares
  // the element as xsd:dateTime; modifiedTs and warnTs follow the same pattern.
  @XmlSchemaType(name = "dateTime")
  @XmlElement
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getCreatedTs() {
    return (Timestamp) getProperty("createdTs");
  }
  
  public void setModifiedTs(Timestamp modifiedTs) {
    setProperty("modifiedTs", modifiedTs);
  }
  
  @XmlSchemaType(name = "dateTime")
  @XmlElement
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getModifiedTs() {
    return (Timestamp) getProperty("modifiedTs");
  }
  
  public void setInsights(List<ProcessMiningInsightDto> insights) {
    setProperty("insights", insights);
  }
  
  // With nillable false, a null list is left out of the XML rather than written as a nil element.
  @XmlElement(nillable = false)
  public List<ProcessMiningInsightDto> getInsights() {
    return getListProperty("insights");
  }
  
  public void setWarnOption(ProcessMiningWarnOption warnOption) {
    setProperty("warnOption", warnOption != null ? warnOption.name() : null);
  }
  
  public ProcessMiningWarnOption getWarnOption() {
    String val = getStringProperty("warnOption");
    // Same name-to-enum rule as getGoal: null or empty gives null, and an unknown name throws
    // IllegalArgumentException.
    return isNullOrEmpty(val) ? null : ProcessMiningWarnOption.valueOf(val);
  }
  
  public void setWarnTs(Timestamp warnTs) {
    setProperty("warnTs", warnTs);
  }
  
  @XmlSchemaType(name = "dateTime")
  @XmlElement
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getWarnTs() {
    return (Timestamp) getProperty("warnTs");
  }

  @Override
  public int hashCode() {
    // Uses exactly the getters that equals compares, so objects that compare equal also hash
    // alike. Both lists must change together.
    return hash(getId(), getLogId(), getName(), getScopeId(), getScopeName(), getGoal(), getNumCases(), getBaselineFilters(), getCreatedBy(), getCreatedTs(), 
        getModifiedTs(), getInsights(), getWarnOption(), getWarnTs());
  }
  
  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so a null argument returns false before the cast below.
    if (!(obj instanceof ProcessMiningInvestigationDto)) {
      return false;
    } else if (this == obj) {
      return true;
    }
    
    ProcessMiningInvestigationDto cdtObj = (ProcessMiningInvestigationDto) obj;
    // Compares converted getter results, not raw stored values. An id stored as Integer 5
    // therefore matches one stored as Long 5L, because both sides come back as 5L.
    return equal(getId(), cdtObj.getId()) &&
            equal(getLogId(), cdtObj.getLogId()) &&
            equal(getName(), cdtObj.getName()) &&
            equal(getScopeId(), cdtObj.getScopeId()) &&
            equal(getScopeName(), cdtObj.getScopeName()) &&
            equal(getGoal(), cdtObj.getGoal()) &&
            equal(getNumCases(), cdtObj.getNumCases()) &&
            equal(getBaselineFilters(), cdtObj.getBaselineFilters()) &&
            equal(getCreatedBy(), cdtObj.getCreatedBy()) &&
            equal(getCreatedTs(), cdtObj.getCreatedTs()) &&
            equal(getModifiedTs(), cdtObj.getModifiedTs()) &&
            equal(getInsights(), cdtObj.getInsights()) &&
            equal(getWarnOption(), cdtObj.getWarnOption()) &&
            equal(getWarnTs(), cdtObj.getWarnTs());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to CdtModelFactory using this object's own datatype provider, so the new value is
    // resolved against the same type registry.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
  
}
