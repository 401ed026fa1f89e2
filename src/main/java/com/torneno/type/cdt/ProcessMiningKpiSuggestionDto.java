/*
 * Holds a stored set of KPI suggestions for a scope: an id, a scope id, a creation timestamp and
 * the suggestions as one JSON string. Numeric properties are normalized to Long on read, and the
 * timestamp is cast back to java.sql.Timestamp. hashCode and equals use the getter results, so a
 * stored Integer id and a Long id with the same value compare equal.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningKpiSuggestionDtoConstants;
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

@Hidden
@XmlType(
    name = "ProcessMiningKpiSuggestionDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningKpiSuggestionDto",
    propOrder = {
        "id",
        "scopeId",
        "createdTs",
        "suggestionsJson"
    }
)
@XmlRootElement(
    name = "processMiningKpiSuggestionDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningKpiSuggestionDto
  extends GeneratedCdt
{
  public ProcessMiningKpiSuggestionDto(TypedValue value, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(value, extendedDataTypeProvider);
  }
  
  public ProcessMiningKpiSuggestionDto(IsTypedValue cdt, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(cdt, extendedDataTypeProvider);
  }
  
  public ProcessMiningKpiSuggestionDto(ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(extendedDataTypeProvider.getTypeByQualifiedName(ProcessMiningKpiSuggestionDtoConstants.QNAME), extendedDataTypeProvider);
  }
  
  protected ProcessMiningKpiSuggestionDto(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider)
  {
    super(type, extendedDataTypeProvider);
  }
  
  public void setId(Long id)
  {
    setProperty("id", id);
  }
  
  public Long getId()
  {
    // Normalizes any stored Number to Long; for example, an Integer 7 becomes Long 7, and
    // fractional values are truncated by longValue. A stored value that is not a Number throws
    // ClassCastException.
    Number n = (Number)getProperty("id");
    if (n == null) {
      return null;
    }
    if ((n instanceof Long)) {
      return (Long)n;
    }
    return Long.valueOf(n.longValue());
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
  
  public void setCreatedTs(Timestamp createdTs)
  {
    setProperty("createdTs", createdTs);
  }
  
  // Unlike the nillable timestamps elsewhere, a plain @XmlElement makes JAXB omit the element
  // entirely when createdTs is null.
  @XmlElement
  @XmlSchemaType(name="dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getCreatedTs()
  {
    return (Timestamp)getProperty("createdTs");
  }
  
  // The JSON is kept as an opaque string. Nothing here parses or validates it, so malformed text
  // is stored and compared as given.
  public void setSuggestionsJson(String suggestionsJson)
  {
    setProperty("suggestionsJson", suggestionsJson);
  }
  
  public String getSuggestionsJson()
  {
    return getStringProperty("suggestionsJson");
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same four getter results that equals compares.
    return hash(new Object[] {getId(), getScopeId(), getCreatedTs(), 
      getSuggestionsJson() });
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ProcessMiningKpiSuggestionDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningKpiSuggestionDto cdt = (ProcessMiningKpiSuggestionDto)obj;
    
    // The JSON is compared as text, so two equivalent documents with different whitespace or key
    // order are not equal.
    return (equal(getId(), cdt.getId())) && 
      (equal(getScopeId(), cdt.getScopeId())) && 
      (equal(getCreatedTs(), cdt.getCreatedTs())) && 
      (equal(getSuggestionsJson(), cdt.getSuggestionsJson()));
  }
  
  @Override
  public <T> T create(IsTypedValue obj)
  {
    return CdtModelFactory.create(obj, getDatatypeProvider());
  }
}
