/*
 * Wraps a typed value as a statistic KPI record with five properties, each read and written by its
 * string name through the inherited property accessors rather than through Java fields. Getters
 * normalize what is stored: ids come back as Long whatever Number subtype was held, and the
 * measure option is kept as its enum constant name and rebuilt into the enum on read. Equality and
 * hashing both use the same five normalized getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiMeasureOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningStatisticKpiDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningStatisticKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningStatisticKpiDto",
  name = "ProcessMiningStatisticKpiDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "id",
    "kpiId",
    "measureOption",
    "unit",
    "statisticConfig"
  }
)
public class ProcessMiningStatisticKpiDto extends GeneratedCdt {

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningStatisticKpiDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  /**
   * Constructs an instance backed by the given typed value.
   */
  public ProcessMiningStatisticKpiDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  /**
   * Constructs a new instance of this CDT.
   */
  public ProcessMiningStatisticKpiDto(ExtendedDataTypeProvider edtp) {
    // The datatype comes from the provider's lookup under this type's qualified-name constant, so
    // the new instance's shape is whatever the provider registers under that name.
    super(edtp.getTypeByQualifiedName(ProcessMiningStatisticKpiDtoConstants.QNAME), edtp);
  }

  /**
   * Constructor to use when CDT extends another CDT.
   */
  protected ProcessMiningStatisticKpiDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // The cast requires the stored value to be a Number or null; a stored Integer 7 comes back as
    // 7L through longValue, while a stored Long is returned unchanged.
    Number id = (Number) getProperty("id");
    if (id == null) {
      return null;
    }
    if (id instanceof Long) {
      return (Long) id;
    }
    return id.longValue();
  }

  public void setKpiId(Long kpiId) {
    setProperty("kpiId", kpiId);
  }

  public Long getKpiId() {
    Number kpiId = (Number) getProperty("kpiId");
    if (kpiId == null) {
      return null;
    }
    if (kpiId instanceof Long) {
      return (Long) kpiId;
    }
    return kpiId.longValue();
  }

  public void setMeasureOption(ProcessMiningCustomKpiMeasureOption measureOption) {
    // Stores the constant's name string rather than the enum, so getMeasureOption must convert it
    // back; passing null clears the property.
    setProperty("measureOption", measureOption != null ? measureOption.name() : null);
  }

  public ProcessMiningCustomKpiMeasureOption getMeasureOption() {
    String measureOption = getStringProperty("measureOption");
    // Null and empty strings both map to null; any other string must match a constant name
    // exactly, or valueOf throws IllegalArgumentException.
    return isNullOrEmpty(measureOption) ? null :
      ProcessMiningCustomKpiMeasureOption.valueOf(measureOption);
  }

  public void setUnit(String unit) {
    setProperty("unit", unit);
  }

  public String getUnit() {
    return getStringProperty("unit");
  }

  public void setStatisticConfig(Object statisticConfig) {
    setProperty("statisticConfig", statisticConfig);
  }

  public Object getStatisticConfig() {
    // Returned exactly as stored, untyped, so callers must cast it to whatever shape the
    // configuration has.
    return getProperty("statisticConfig");
  }

  @Override
  public int hashCode() {
    // Built from the same five getters that equals compares, which keeps the two consistent.
    return hash(
        getId(),
        getKpiId(),
        getMeasureOption(),
        getUnit(),
        getStatisticConfig());
  }

  @Override
  public boolean equals(Object other) {
    // The instanceof test also returns false for null before the identity shortcut is reached.
    if (!(other instanceof ProcessMiningStatisticKpiDto)) return false;
    if (this == other) return true;
    ProcessMiningStatisticKpiDto o = (ProcessMiningStatisticKpiDto) other;
    return equal(getId(), o.getId())
        && equal(getKpiId(), o.getKpiId())
        && equal(getMeasureOption(), o.getMeasureOption())
        && equal(getUnit(), o.getUnit())
        && equal(getStatisticConfig(), o.getStatisticConfig());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to the shared factory with this instance's datatype provider; the unchecked cast
    // lets the caller's expected type decide T, so a mismatch fails at the caller's assignment.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }
}
