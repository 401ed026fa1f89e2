/*
 * Holds one column: a name, a column type, an attribute, a datatype string and a list of untyped
 * values, mapped to XML in the propOrder given above. Scalar fields are stored with setProperty
 * and read back with getStringProperty, while the list is read back with getListProperty, all
 * under matching string keys. The column-list type in this package nests instances of this class.
 * hashCode and equals both cover all five fields, so the two methods must change together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAggregatedDataColumnDtoConstants;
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
 * One column of an aggregated Process Mining V3 result.
 *
 * <h4>Fields</h4>
 *
 * <table border="1" style="border-collapse:collapse; border: solid 1px; width:100%">
 * <tr><th>Field</th><th>Type</th></tr>
 * <tr><td>name</td><td><code>String</code></td></tr>
 * <tr><td>colType</td><td><code>String</code></td></tr>
 * <tr><td>attribute</td><td><code>String</code></td></tr>
 * <tr><td>datatype</td><td><code>String</code></td></tr>
 * <tr><td>values</td><td><code>List&lt;Object&gt;</code></td></tr>
 * </table>
 */
@Hidden
@XmlRootElement(name = "processMiningAggregatedDataColumnDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningAggregatedDataColumnDto", namespace ="http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningAggregatedDataColumnDto",
         propOrder = {"name", "colType", "attribute", "datatype", "values"})
public class ProcessMiningAggregatedDataColumnDto extends GeneratedCdt {

  public ProcessMiningAggregatedDataColumnDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ProcessMiningAggregatedDataColumnDto(IsTypedValue t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  // The type is resolved from the provider by the qualified-name constant rather than passed in.
  // This lets callers build an empty column with only a provider.
  public ProcessMiningAggregatedDataColumnDto(ExtendedDataTypeProvider edtp){
    super(edtp.getTypeByQualifiedName(ProcessMiningAggregatedDataColumnDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningAggregatedDataColumnDto(Datatype dataType, ExtendedDataTypeProvider edtp) {
    super(dataType, edtp);
  }

  public void setName(String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setColType(String colType) {
    setProperty("colType", colType);
  }

  public String getColType() {
    return getStringProperty("colType");
  }

  public void setAttribute(String attribute) {
    setProperty("attribute", attribute);
  }

  public String getAttribute() {
    return getStringProperty("attribute");
  }

  public void setDatatype(String datatype) {
    setProperty("datatype", datatype);
  }

  public String getDatatype() {
    return getStringProperty("datatype");
  }

  // Elements are typed only as Object, so nothing here limits what kind of value a column holds.
  // The datatype field is kept separately and is not checked against the elements.
  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

  // The list is read through getListProperty, not getProperty. nillable=false tells JAXB not to
  // write a null list as an xsi:nil element.
  @XmlElement(nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  // Hashes all five getters in propOrder order, the same set that equals compares.
  @Override
  public int hashCode() {
    return hash(
       getName(),
       getColType(),
       getAttribute(),
       getDatatype(),
       getValues()
    );
  }

  @Override
  @SuppressWarnings("checkstyle:needbraces")
  public boolean equals(Object obj) {
    // Null and other types fail the instanceof test first. Two columns are then equal only when
    // name, colType, attribute, datatype and values all match through the inherited equal helper.
    if (!(obj instanceof ProcessMiningAggregatedDataColumnDto)) return false;
    if (this == obj) return true;
    final ProcessMiningAggregatedDataColumnDto other = (ProcessMiningAggregatedDataColumnDto) obj;
    return    equal(this.getName(), other.getName())
           && equal(this.getColType(), other.getColType())
           && equal(this.getAttribute(), other.getAttribute())
           && equal(this.getDatatype(), other.getDatatype())
           && equal(this.getValues(), other.getValues());
  }

  // Delegates to CdtModelFactory with this object's provider. The unchecked cast leaves the result
  // type to the caller's assignment.
  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
