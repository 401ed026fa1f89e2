/*
 * Holds a sequence key made of a from-activity name, a to-activity name and a direct flag, stored
 * as named properties on the inherited GeneratedCdt state. JAXB binds the getter/setter pairs in
 * the order fromActivity, toActivity, direct, and builds instances through ObjectFactory. Unlike
 * the KPI records, it has no id, so equality rests only on these three values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningSequenceDtoConstants;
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
@XmlRootElement(name = "processMiningSequenceDto", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
@XmlType(
  name = "ProcessMiningSequenceDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSequenceDto",
  propOrder = {
    "fromActivity",
    "toActivity",
    "direct"
  }
)
public class ProcessMiningSequenceDto extends GeneratedCdt {

	public ProcessMiningSequenceDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	public ProcessMiningSequenceDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	// Fetches the datatype by the constant qualified name, so instances built from a provider
	// alone share the registered type.
	public ProcessMiningSequenceDto(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ProcessMiningSequenceDtoConstants.QNAME), datatypeProvider);
	}

	protected ProcessMiningSequenceDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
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

	// Casts the stored value to Boolean. An unset flag returns null rather than false, so callers
	// must treat null as a distinct third state.
	public Boolean isDirect() {
		return (Boolean) getProperty("direct");
	}

	// Covers the same three values as equals, which keeps the hash consistent with equality.
	@Override
	public int hashCode() {
		return hash(getFromActivity(), getToActivity(), isDirect());
	}

	@Override
	public boolean equals(Object obj) {
		// A null or foreign argument is rejected by the instanceof check before the identity
		// shortcut.
		if (!(obj instanceof ProcessMiningSequenceDto)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		ProcessMiningSequenceDto other = (ProcessMiningSequenceDto) obj;
		return equal(getFromActivity(), other.getFromActivity()) && equal(getToActivity(), other.getToActivity()) && equal(isDirect(), other.isDirect());
	}

	// Delegates to CdtModelFactory with this object's provider. The unchecked cast means a wrong T
	// surfaces at the caller.
	@Override
	@SuppressWarnings("unchecked")
	public <T> T create(IsTypedValue typedValue) {
		return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
