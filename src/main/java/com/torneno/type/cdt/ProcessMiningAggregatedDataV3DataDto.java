/*
 * Wraps a single list of column objects, the column type defined in this package, as the data part
 * of an aggregated result. The setter stores the list under the key "columns" and the getter reads
 * it back through getListProperty, so both must use that exact key. hashCode and equals both
 * depend only on that list, so two instances with matching columns compare equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAggregatedDataV3DataDtoConstants;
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
 * Data of an aggregated Process Mining V3 result: the aggregated columns.
 *
 * <h4>Fields</h4>
 *
 * <table border="1" style="border-collapse:collapse; border: solid 1px; width:100%">
 * <tr><th>Field</th><th>Type</th></tr>
 * <tr><td>columns</td><td><code>List&lt;ProcessMiningAggregatedDataColumnDto&gt;</code></td></tr>
 * </table>
 */
@Hidden
@XmlRootElement(name = "processMiningAggregatedDataV3DataDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningAggregatedDataV3DataDto", namespace ="http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningAggregatedDataV3DataDto",
         propOrder = {"columns"})
public class ProcessMiningAggregatedDataV3DataDto extends GeneratedCdt {

  public ProcessMiningAggregatedDataV3DataDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ProcessMiningAggregatedDataV3DataDto(IsTypedValue t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  // The type comes from the provider by looking up the qualified-name constant. This gives an
  // instance with no columns set.
  public ProcessMiningAggregatedDataV3DataDto(ExtendedDataTypeProvider edtp){
    super(edtp.getTypeByQualifiedName(ProcessMiningAggregatedDataV3DataDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningAggregatedDataV3DataDto(Datatype dataType, ExtendedDataTypeProvider edtp) {
    super(dataType, edtp);
  }

  // Stores the list under the key "columns" for getColumns to read. Nothing here checks its size
  // or contents.
  public void setColumns(List<ProcessMiningAggregatedDataColumnDto> columns) {
    setProperty("columns", columns);
  }

  // Read via getListProperty. nillable=false keeps JAXB from emitting a null list as an xsi:nil
  // element.
  @XmlElement(nillable = false)
  public List<ProcessMiningAggregatedDataColumnDto> getColumns() {
    return getListProperty("columns");
  }

  // The single hashed field matches the single field equals compares.
  @Override
  public int hashCode() {
    return hash(
       getColumns()
    );
  }

  @Override
  @SuppressWarnings("checkstyle:needbraces")
  public boolean equals(Object obj) {
    // The instanceof check also handles null. Equality then rests entirely on the inherited equal
    // helper applied to the two column lists.
    if (!(obj instanceof ProcessMiningAggregatedDataV3DataDto)) return false;
    if (this == obj) return true;
    final ProcessMiningAggregatedDataV3DataDto other = (ProcessMiningAggregatedDataV3DataDto) obj;
    return    equal(this.getColumns(), other.getColumns());
  }

  // Produces a model object through CdtModelFactory with this instance's provider. T is set by the
  // caller, and the cast is unchecked.
  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
