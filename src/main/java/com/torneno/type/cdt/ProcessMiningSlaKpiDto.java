/*
 * Holds an SLA KPI result with its own id and a kpiId, a duration with its unit, a violation flag
 * and an untyped configuration object, all as named properties on the inherited GeneratedCdt
 * state. Numbers are widened on read, and the unit enum is stored by name and parsed back on read.
 * JAXB binds the getter/setter pairs in the declared propOrder and creates instances through
 * ObjectFactory. Equality and hashing cover all six values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningDurationUnitOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningSlaKpiDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningSlaKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
@XmlType(
  name = "ProcessMiningSlaKpiDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSlaKpiDto",
  propOrder = {
    "id",
    "kpiId",
    "durationUnits",
    "duration",
    "isViolation",
    "slaConfig"
  }
)
public class ProcessMiningSlaKpiDto extends GeneratedCdt {

	public ProcessMiningSlaKpiDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	public ProcessMiningSlaKpiDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	// Takes the datatype from the provider by the constant qualified name rather than from the
	// caller.
	public ProcessMiningSlaKpiDto(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ProcessMiningSlaKpiDtoConstants.QNAME), datatypeProvider);
	}

	protected ProcessMiningSlaKpiDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}

	public void setId(Long id) {
		setProperty("id", id);
	}

	// Widens the stored Number to Long, so Integer 12 returns 12L. A missing value returns null.
	public Long getId() {
		Number numberResult = (Number) getProperty("id");
		if (numberResult == null) {
			return null;
		}
		if (numberResult instanceof Long) {
			return (Long) numberResult;
		} else {
			return numberResult.longValue();
		}
	}

	public void setKpiId(Long kpiId) {
		setProperty("kpiId", kpiId);
	}

	// Follows the same widening as the id: Double 4.7 becomes 4 because longValue truncates, and
	// null stays null.
	public Long getKpiId() {
		Number numberResult = (Number) getProperty("kpiId");
		if (numberResult == null) {
			return null;
		}
		if (numberResult instanceof Long) {
			return (Long) numberResult;
		} else {
			return numberResult.longValue();
		}
	}

	// Stores the enum constant's name string rather than the constant itself, and a null unit
	// stores null.
	public void setDurationUnits(ProcessMiningDurationUnitOption durationUnits) {
		setProperty("durationUnits", durationUnits != null ? durationUnits.name() : null);
	}

	// Both null and an empty string read back as null. Any other text must exactly match a
	// constant name, or Enum.valueOf throws IllegalArgumentException.
	public ProcessMiningDurationUnitOption getDurationUnits() {
		String stringResult = getStringProperty("durationUnits");
		return isNullOrEmpty(stringResult) ? null : Enum.valueOf(ProcessMiningDurationUnitOption.class, stringResult);
	}

	public void setDuration(Double duration) {
		setProperty("duration", duration);
	}

	// Widens any stored Number to Double. For example, Integer 5 returns 5.0 and Long 3 returns
	// 3.0, while an unset duration returns null.
	public Double getDuration() {
		Number numberResult = (Number) getProperty("duration");
		if (numberResult == null) {
			return null;
		}
		if (numberResult instanceof Double) {
			return (Double) numberResult;
		} else {
			return numberResult.doubleValue();
		}
	}

	public void setIsViolation(Boolean isViolation) {
		setProperty("isViolation", isViolation);
	}

	// Casts the stored value to Boolean. An unset flag yields null, not false.
	public Boolean isIsViolation() {
		return (Boolean) getProperty("isViolation");
	}

	public void setSlaConfig(Object slaConfig) {
		setProperty("slaConfig", slaConfig);
	}

	// Returns the stored configuration as a plain Object without any conversion, so callers must
	// know its runtime type.
	public Object getSlaConfig() {
		return getProperty("slaConfig");
	}

	// The hash includes the configuration object, so its own hashCode must agree with its equals
	// for this record to hash consistently.
	@Override
	public int hashCode() {
		return hash(getId(), getKpiId(), getDurationUnits(), getDuration(), isIsViolation(), getSlaConfig());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ProcessMiningSlaKpiDto)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		// Units are compared as enum constants after parsing, so two records holding the same unit
		// name compare equal.
		ProcessMiningSlaKpiDto other = (ProcessMiningSlaKpiDto) obj;
		return equal(getId(), other.getId()) && equal(getKpiId(), other.getKpiId()) && equal(getDurationUnits(), other.getDurationUnits()) && equal(getDuration(), other.getDuration()) && equal(isIsViolation(), other.isIsViolation()) && equal(getSlaConfig(), other.getSlaConfig());
	}

	// Hands the value to CdtModelFactory with this object's provider. The unchecked cast surfaces
	// any mismatch at the caller.
	@Override
	@SuppressWarnings("unchecked")
	public <T> T create(IsTypedValue typedValue) {
		return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
