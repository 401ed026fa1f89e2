/*
 * Describes an aggregation request through six properties, written to XML in the propOrder given
 * above. Four of them (valuesFrom, options, grouping and secondaryGrouping) are typed only as
 * Object and are stored and returned as they are. Metrics is a list of Objects read back through
 * getListProperty. Filters is the only nested type here and is cast back to
 * ProcessMiningFilterSetDto when read. Every setter writes a string key that its getter must read
 * unchanged, and hashCode and equals both cover all six properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAggregationV3RequestDtoConstants;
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

/**
 * CDT
 *
 * A Process Mining V3 aggregation request.
 *
 * <h4>Fields</h4>
 *
 * <table border="1" style="border-collapse:collapse; border: solid 1px; width:100%">
 * <tr><th>Field</th><th>Type</th></tr>
 * <tr><td>valuesFrom</td><td><code>Object</code></td></tr>
 * <tr><td>metrics</td><td><code>List&lt;Object&gt;</code></td></tr>
 * <tr><td>options</td><td><code>Object</code></td></tr>
 * <tr><td>grouping</td><td><code>Object</code></td></tr>
 * <tr><td>secondaryGrouping</td><td><code>Object</code></td></tr>
 * <tr><td>filters</td><td><code>ProcessMiningFilterSetDto</code></td></tr>
 * </table>
 */
@Hidden
@XmlRootElement(name = "processMiningAggregationV3RequestDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningAggregationV3RequestDto", namespace ="http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningAggregationV3RequestDto",
         propOrder = {"valuesFrom", "metrics", "options", "grouping", "secondaryGrouping", "filters"})
public class ProcessMiningAggregationV3RequestDto extends GeneratedCdt {

  public ProcessMiningAggregationV3RequestDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ProcessMiningAggregationV3RequestDto(IsTypedValue t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  // The type comes from the provider's lookup of the qualified-name constant, giving an empty
  // request to fill through the setters.
  public ProcessMiningAggregationV3RequestDto(ExtendedDataTypeProvider edtp){
    super(edtp.getTypeByQualifiedName(ProcessMiningAggregationV3RequestDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningAggregationV3RequestDto(Datatype dataType, ExtendedDataTypeProvider edtp) {
    super(dataType, edtp);
  }

  // Accepts any Object. getValuesFrom returns it through getProperty without a cast, so the caller
  // decides what type to expect.
  public void setValuesFrom(Object valuesFrom) {
    setProperty("valuesFrom", valuesFrom);
  }

  public Object getValuesFrom() {
    return getProperty("valuesFrom");
  }

  // Metrics is an untyped list; this class does not check its elements.
  public void setMetrics(List<Object> metrics) {
    setProperty("metrics", metrics);
  }

  // Read via getListProperty. nillable=false keeps a null list from being written as xsi:nil.
  @XmlElement(nillable = false)
  public List<Object> getMetrics() {
    return getListProperty("metrics");
  }

  // Options, grouping and secondaryGrouping are all untyped. Each is stored and read under its own
  // key with no conversion.
  public void setOptions(Object options) {
    setProperty("options", options);
  }

  public Object getOptions() {
    return getProperty("options");
  }

  public void setGrouping(Object grouping) {
    setProperty("grouping", grouping);
  }

  public Object getGrouping() {
    return getProperty("grouping");
  }

  public void setSecondaryGrouping(Object secondaryGrouping) {
    setProperty("secondaryGrouping", secondaryGrouping);
  }

  public Object getSecondaryGrouping() {
    return getProperty("secondaryGrouping");
  }

  // Stored under "filters", the key getFilters casts back from.
  public void setFilters(ProcessMiningFilterSetDto filters) {
    setProperty("filters", filters);
  }

  // Casts the stored value to ProcessMiningFilterSetDto. Null passes through as null, while a
  // value of any other type throws ClassCastException.
  public ProcessMiningFilterSetDto getFilters() {
    return (ProcessMiningFilterSetDto) getProperty("filters");
  }

  // Hashes all six getters in propOrder order, matching the fields that equals compares.
  @Override
  public int hashCode() {
    return hash(
       getValuesFrom(),
       getMetrics(),
       getOptions(),
       getGrouping(),
       getSecondaryGrouping(),
       getFilters()
    );
  }

  @Override
  @SuppressWarnings("checkstyle:needbraces")
  public boolean equals(Object obj) {
    // The instanceof test also rejects null. After the identity shortcut, all six properties must
    // match pairwise through the inherited equal helper, and the first mismatch ends the check.
    if (!(obj instanceof ProcessMiningAggregationV3RequestDto)) return false;
    if (this == obj) return true;
    final ProcessMiningAggregationV3RequestDto other = (ProcessMiningAggregationV3RequestDto) obj;
    return    equal(this.getValuesFrom(), other.getValuesFrom())
           && equal(this.getMetrics(), other.getMetrics())
           && equal(this.getOptions(), other.getOptions())
           && equal(this.getGrouping(), other.getGrouping())
           && equal(this.getSecondaryGrouping(), other.getSecondaryGrouping())
           && equal(this.getFilters(), other.getFilters());
  }

  // Delegates to CdtModelFactory with this request's provider. The unchecked cast leaves T to the
  // caller.
  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
