/*
 * Holds a count KPI record made of an id, a pair of activity names and a direct flag, all kept as
 * named properties on the inherited GeneratedCdt state. The getter/setter pairs are the only
 * access path. JAXB binds through those pairs in the order id, fromActivity, toActivity, direct,
 * and creates instances through ObjectFactory when unmarshalling. Equality and hashing read the
 * same four getters, so two wrappers over matching values compare equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningSequenceCountKpiDtoConstants;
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
@XmlRootElement(name = "processMiningSequenceCountKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
@XmlType(
  name = "ProcessMiningSequenceCountKpiDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSequenceCountKpiDto",
  propOrder = {
    "id",
    "fromActivity",
    "toActivity",
    "direct"
  }
)
public class ProcessMiningSequenceCountKpiDto extends GeneratedCdt {

	public ProcessMiningSequenceCountKpiDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	public ProcessMiningSequenceCountKpiDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	// Looks up the datatype by the constant qualified name, so an instance made this way always
	// carries the registered type rather than one chosen by the caller.
	public ProcessMiningSequenceCountKpiDto(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ProcessMiningSequenceCountKpiDtoConstants.QNAME), datatypeProvider);
	}

	protected ProcessMiningSequenceCountKpiDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}

	public void setId(Long id) {
		setProperty("id", id);
	}

	// Widens whatever Number is stored to Long. For example, Integer 42 returns 42L and Double 3.9
	// returns 3, since longValue truncates. An unset property returns null, and a non-Number value
	// fails the cast.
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

	public Boolean isDirect() {
		return (Boolean) getProperty("direct");
	}

	@Override
	public int hashCode() {
		return hash(getId(), getFromActivity(), getToActivity(), isDirect());
	}

	@Override
	public boolean equals(Object obj) {
		// The instanceof test runs before the identity test, so null or any other class returns
		// false before a getter is called.
		if (!(obj instanceof ProcessMiningSequenceCountKpiDto)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		ProcessMiningSequenceCountKpiDto other = (ProcessMiningSequenceCountKpiDto) obj;
		return equal(getId(), other.getId()) && equal(getFromActivity(), other.getFromActivity()) && equal(getToActivity(), other.getToActivity()) && equal(isDirect(), other.isDirect());
	}

	// Hands the value to CdtModelFactory with this object's provider. Because the cast is
	// unchecked, a caller asking for the wrong T fails only where the result is used.
	@Override
	@SuppressWarnings("unchecked")
	public <T> T create(IsTypedValue typedValue) {
		return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
