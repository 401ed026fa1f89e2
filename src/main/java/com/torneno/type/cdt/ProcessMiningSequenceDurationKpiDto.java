/*
 * Holds a duration KPI record: an id, a from-activity and to-activity pair and a direct flag.
 * These live as named properties on the inherited GeneratedCdt state and are reached only through
 * getter/setter pairs. JAXB binds them in the order id, fromActivity, toActivity, direct, creating
 * instances through ObjectFactory. The fields match the count KPI record, but the two are distinct
 * classes and never compare equal to each other.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningSequenceDurationKpiDtoConstants;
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
@XmlRootElement(name = "processMiningSequenceDurationKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
@XmlType(
  name = "ProcessMiningSequenceDurationKpiDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSequenceDurationKpiDto",
  propOrder = {
    "id",
    "fromActivity",
    "toActivity",
    "direct"
  }
)
public class ProcessMiningSequenceDurationKpiDto extends GeneratedCdt {

	public ProcessMiningSequenceDurationKpiDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	public ProcessMiningSequenceDurationKpiDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	// Looks up the datatype by this class's constant qualified name, so the caller does not supply
	// the type.
	public ProcessMiningSequenceDurationKpiDto(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ProcessMiningSequenceDurationKpiDtoConstants.QNAME), datatypeProvider);
	}

	protected ProcessMiningSequenceDurationKpiDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}

	public void setId(Long id) {
		setProperty("id", id);
	}

	// Converts any stored Number to Long. For example, Short 7 becomes 7L and Float 2.5 becomes 2.
	// A missing value returns null, and a non-Number fails the cast.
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

	public void setFromActivity(String fromActivity) {
		setProperty("fromActivity", fromActivity);
	}

	public String getFromActivity() {
		return getStringProperty("fromActivity");
	}

	public void setToActivity(String toActivity) {
		setProperty("toActivity", toActivity);
	}

	public String getToActivity() {
		return getStringProperty("toActivity");
	}

	public void setDirect(Boolean direct) {
		setProperty("direct", direct);
	}

	// Returns null when the flag was never set, since the stored value is cast without a default.
	public Boolean isDirect() {
		return (Boolean) getProperty("direct");
	}

	// Hashes the four values equals compares, in the same order as propOrder.
	@Override
	public int hashCode() {
		return hash(getId(), getFromActivity(), getToActivity(), isDirect());
	}

	@Override
	public boolean equals(Object obj) {
		// The instanceof check excludes null and the similarly shaped count KPI class before any
		// field is read.
		if (!(obj instanceof ProcessMiningSequenceDurationKpiDto)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		ProcessMiningSequenceDurationKpiDto other = (ProcessMiningSequenceDurationKpiDto) obj;
		return equal(getId(), other.getId()) && equal(getFromActivity(), other.getFromActivity()) && equal(getToActivity(), other.getToActivity()) && equal(isDirect(), other.isDirect());
	}

	// Builds through CdtModelFactory using this object's provider, and the result is cast
	// unchecked to the caller's T.
	@Override
	@SuppressWarnings("unchecked")
	public <T> T create(IsTypedValue typedValue) {
		return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
