/*
 * Holds an analysis setup: a numeric id, three strings (a process UUID, a currency and a cost
 * custom-field UUID) and a nested default-scope object. Setters store each value under a string
 * key with setProperty. Strings are read back with getStringProperty, and the id is widened to
 * Long from any stored Number. The scope is cast back to ProcessMiningScopeDto on read. hashCode
 * and equals both cover all five fields, so a field added to one must be added to the other.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAnalysisConfigDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * CDT
 *
 * Represents a ProcessMiningAnalysisConfigDto
 *
 * <h4>Fields</h4>
 *
 * <table border="1" style="border-collapse:collapse; border: solid 1px; width:100%">
 * <tr><th>Field</th><th>Type</th></tr>
 * <tr><td>id</td><td><code>Long</code></td></tr>
 * <tr><td>processUuid</td><td><code>String</code></td></tr>
 * <tr><td>currency</td><td><code>String</code></td></tr>
 * <tr><td>costCustomFieldUuid</td><td><code>String</code></td></tr>
 * <tr><td>defaultScope</td><td><code>ProcessMiningScopeDto</code></td></tr>
 * </table>
 */
@Hidden
@XmlRootElement(name = "processMiningAnalysisConfigDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningAnalysisConfigDto", namespace ="http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningAnalysisConfigDto",
         propOrder = {"id", "processUuid", "currency", "costCustomFieldUuid", "defaultScope"})
public class ProcessMiningAnalysisConfigDto extends GeneratedCdt {

  public ProcessMiningAnalysisConfigDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ProcessMiningAnalysisConfigDto(IsTypedValue t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  // Resolves the type from the provider by the qualified-name constant, so an empty config needs
  // only a provider.
  public ProcessMiningAnalysisConfigDto(ExtendedDataTypeProvider edtp){
    super(edtp.getTypeByQualifiedName(ProcessMiningAnalysisConfigDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningAnalysisConfigDto(Datatype dataType, ExtendedDataTypeProvider edtp) {
    super(dataType, edtp);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  // Accepts any stored Number. Null returns null and a Long is returned unchanged. Anything else
  // is converted with longValue, so an Integer 7 gives 7L and a Double 2.5 gives 2L. A stored
  // non-Number throws ClassCastException at the cast.
  public Long getId() {
    Number num = (Number) getProperty("id");
    if (num == null){
      return null;
    }
    if(num instanceof Long){
      return (Long)num;
    }
    return num.longValue();
  }

  // The process UUID and cost custom-field UUID are stored as plain strings; this class does not
  // check their format.
  public void setProcessUuid(String processUuid) {
    setProperty("processUuid", processUuid);
  }

  public String getProcessUuid() {
    return getStringProperty("processUuid");
  }

  // Currency is a free string with no validation here.
  public void setCurrency(String currency) {
    setProperty("currency", currency);
  }

  public String getCurrency() {
    return getStringProperty("currency");
  }

  public void setCostCustomFieldUuid(String costCustomFieldUuid) {
    setProperty("costCustomFieldUuid", costCustomFieldUuid);
  }

  public String getCostCustomFieldUuid() {
    return getStringProperty("costCustomFieldUuid");
  }

  // Stored under "defaultScope", the key getDefaultScope casts back from.
  public void setDefaultScope(ProcessMiningScopeDto defaultScope) {
    setProperty("defaultScope", defaultScope);
  }

  // Null passes through as null. A stored value of another type throws ClassCastException.
  public ProcessMiningScopeDto getDefaultScope() {
    return (ProcessMiningScopeDto) getProperty("defaultScope");
  }

  // Hashes the five getters in propOrder order, the same set that equals compares.
  @Override
  public int hashCode() {
    return hash(
       getId(),
       getProcessUuid(),
       getCurrency(),
       getCostCustomFieldUuid(),
       getDefaultScope()
    );
  }

  @Override
  @SuppressWarnings("checkstyle:needbraces")
  public boolean equals(Object obj) {
    // Null and foreign types fail the instanceof test. Then id, both UUIDs, currency and default
    // scope must all match through the inherited equal helper.
    if (!(obj instanceof ProcessMiningAnalysisConfigDto)) return false;
    if (this == obj) return true;
    final ProcessMiningAnalysisConfigDto other = (ProcessMiningAnalysisConfigDto) obj;
    return    equal(this.getId(), other.getId())
           && equal(this.getProcessUuid(), other.getProcessUuid())
           && equal(this.getCurrency(), other.getCurrency())
           && equal(this.getCostCustomFieldUuid(), other.getCostCustomFieldUuid())
           && equal(this.getDefaultScope(), other.getDefaultScope());
  }

  // Builds a model object through CdtModelFactory with this config's provider. The unchecked cast
  // means the caller's target type decides T.
  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
