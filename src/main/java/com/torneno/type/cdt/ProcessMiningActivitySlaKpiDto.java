/*
 * Holds a record with a Long id and an activity string, mapped to XML under the type name and
 * namespace in the annotations. Each setter stores its argument under a string key through the
 * inherited setProperty, and the matching getter reads that same key back, so the two key strings
 * in a pair must stay identical. Instances are built from an existing typed value, a wrapped one,
 * a provider alone or an explicit datatype.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningActivitySlaKpiDtoConstants;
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
 * Represents a ProcessMiningActivitySlaKpiDto
 *
 * <h4>Fields</h4>
 *
 * <table border="1" style="border-collapse:collapse; border: solid 1px; width:100%">
 * <tr><th>Field</th><th>Type</th></tr>
 * <tr><td>id</td><td><code>Long</code></td></tr>
 * <tr><td>activity</td><td><code>String</code></td></tr>
 * </table>
 */
@Hidden
@XmlRootElement(name = "processMiningActivitySlaKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ProcessMiningActivitySlaKpiDto", namespace ="http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningActivitySlaKpiDto",
         propOrder = {"id", "activity"})
public class ProcessMiningActivitySlaKpiDto extends GeneratedCdt {

  public ProcessMiningActivitySlaKpiDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ProcessMiningActivitySlaKpiDto(IsTypedValue t, ExtendedDataTypeProvider edtp) {
    super(t, edtp);
  }

  // The datatype is not supplied by the caller here; it comes from the provider's lookup of the
  // qualified-name constant, and that result is handed to the parent with the provider.
  public ProcessMiningActivitySlaKpiDto(ExtendedDataTypeProvider edtp){
    super(edtp.getTypeByQualifiedName(ProcessMiningActivitySlaKpiDtoConstants.QNAME), edtp);
  }

  protected ProcessMiningActivitySlaKpiDto(Datatype dataType, ExtendedDataTypeProvider edtp) {
    super(dataType, edtp);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  // Reads the stored id as any Number and returns a Long. Null stays null and a Long is returned
  // unchanged. Other numbers go through longValue, so an Integer 42 gives 42L and a Double 3.9
  // gives 3L. A stored value that is not a Number fails the cast with ClassCastException.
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

  public void setActivity(String activity) {
    setProperty("activity", activity);
  }

  public String getActivity() {
    return getStringProperty("activity");
  }

  // Combines the same two getters that equals compares, in propOrder order. A field added to one
  // of these methods must be added to the other.
  @Override
  public int hashCode() {
    return hash(
       getId(),
       getActivity()
    );
  }

  // The instanceof test rejects null and unrelated types before the identity shortcut is tried. Id
  // and activity are then compared through the inherited equal helper.
  @Override
  @SuppressWarnings("checkstyle:needbraces")
  public boolean equals(Object obj) {
    if (!(obj instanceof ProcessMiningActivitySlaKpiDto)) return false;
    if (this == obj) return true;
    final ProcessMiningActivitySlaKpiDto other = (ProcessMiningActivitySlaKpiDto) obj;
    return    equal(this.getId(), other.getId())
           && equal(this.getActivity(), other.getActivity());
  }

  // Builds a model object for another typed value through CdtModelFactory, using this instance's
  // datatype provider. The cast is unchecked, so the caller's target type alone fixes T, and a
  // mismatch shows up as ClassCastException at the assignment.
  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
