/*
 * Holds the outcome of an aggregated request: a status string and a data list whose elements are
 * typed only as Object. The status goes through setProperty and getStringProperty under "status",
 * and the list through setProperty and getListProperty under "data". Nothing in the class ties a
 * status value to the kind of elements in the list, so callers must inspect the elements
 * themselves. hashCode and equals both use exactly these two fields.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAggregatedDataV3ResultDtoConstants;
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
 * Result of an aggregated Process Mining V3 request.
 *
 * <h4>Fields</h4>
 *
 * <table border="1" style="border-collapse:collapse; border: solid 1px; width:100%">
 * <tr><th>Field</th><th>Type</th></tr>
 * <tr><td>status</td><td><code>String</code></td></tr>
 * <tr><td>data</td><td><code>List&lt;Object&gt;</code></td></tr>
 * </table>
 */
@Hidden
@XmlRootElement(name = "processMiningAggregatedDataV3ResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningAggregatedDataV3ResultDto", namespace ="http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningAggregatedDataV3ResultDto",
         propOrder = {"status", "data"})
public class ProcessMiningAggregatedDataV3ResultDto extends GeneratedCdt {

  public ProcessMiningAggregatedDataV3ResultDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ProcessMiningAggregatedDataV3ResultDto(IsTypedValue t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  // Builds an empty result whose type is looked up from the provider by the qualified-name
  // constant.
  public ProcessMiningAggregatedDataV3ResultDto(ExtendedDataTypeProvider edtp){
    super(edtp.getTypeByQualifiedName(ProcessMiningAggregatedDataV3ResultDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningAggregatedDataV3ResultDto(Datatype dataType, ExtendedDataTypeProvider edtp) {
    super(dataType, edtp);
  }

  // Stored as a free string; this class checks it against no set of allowed values.
  public void setStatus(String status) {
    setProperty("status", status);
  }

  public String getStatus() {
    return getStringProperty("status");
  }

  // Elements are plain Objects, so any mix of value types can be stored. Readers must check each
  // element's type before casting.
  public void setData(List<Object> data) {
    setProperty("data", data);
  }

  // Read through getListProperty. nillable=false stops JAXB from writing a null list as xsi:nil.
  @XmlElement(nillable = false)
  public List<Object> getData() {
    return getListProperty("data");
  }

  // Hashes status and data, the same pair equals compares, in propOrder order.
  @Override
  public int hashCode() {
    return hash(
       getStatus(),
       getData()
    );
  }

  @Override
  @SuppressWarnings("checkstyle:needbraces")
  public boolean equals(Object obj) {
    // The instanceof test rejects null first. Then status and data must both match through the
    // inherited equal helper.
    if (!(obj instanceof ProcessMiningAggregatedDataV3ResultDto)) return false;
    if (this == obj) return true;
    final ProcessMiningAggregatedDataV3ResultDto other = (ProcessMiningAggregatedDataV3ResultDto) obj;
    return    equal(this.getStatus(), other.getStatus())
           && equal(this.getData(), other.getData());
  }

  // Creates a model object through CdtModelFactory with this result's provider. T is fixed only by
  // the caller's assignment.
  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
