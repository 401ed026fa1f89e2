/*
 * Holds an ad hoc event record with an id, a dismissed flag and an event name, as a typed value
 * whose properties sit under string keys. JAXB binds the properties to XML through their getter
 * and setter pairs in propOrder. It extends GeneratedCdt rather than Component. Its flag is a
 * nullable Boolean, so an unset flag reads null instead of false. equals and hashCode use the same
 * three getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MiningProcessAdHocEventDtoConstants;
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
@XmlType(name = "MiningProcessAdHocEventDto", factoryClass = ObjectFactory.class, factoryMethod = "createMiningProcessAdHocEventDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "id", "isDismissed", "eventName" })
@XmlRootElement(name = "miningProcessAdHocEventDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class MiningProcessAdHocEventDto extends GeneratedCdt {

	public MiningProcessAdHocEventDto(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	public MiningProcessAdHocEventDto(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) { super(typedValue, dataTypeProvider); }

	// Creates an empty record by resolving its datatype from the provider with the
	// MiningProcessAdHocEventDtoConstants qualified name.
	public MiningProcessAdHocEventDto(final ExtendedDataTypeProvider dataTypeProvider) {
		super(dataTypeProvider.getTypeByQualifiedName(MiningProcessAdHocEventDtoConstants.QNAME), dataTypeProvider);
	}

	protected MiningProcessAdHocEventDto(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
		super(datatype, dataTypeProvider);
	}

	public void setId(final Long value) { setProperty("id", value); }

	public Long getId() {
		// Any stored Number is accepted. A Long is returned as is, and another type is converted
		// with longValue(): an Integer 42 gives 42L, and a Double 3.9 is truncated to 3L. A
		// non-Number value throws ClassCastException on the cast.
		final Number value = (Number) getProperty("id");
		return value == null ? null : ((value instanceof Long) ? (Long) value : value.longValue());
	}

	public void setIsDismissed(final Boolean value) { setProperty("isDismissed", value); }

	// No default is applied, so this returns null when unset, and callers that unbox it must check
	// for null first.
	public Boolean isIsDismissed() { return (Boolean) getProperty("isDismissed"); }

	public void setEventName(final String eventName) { setProperty("eventName", eventName); }

	public String getEventName() { return getStringProperty("eventName"); }

	@Override
	public int hashCode() { return hash(getId(), isIsDismissed(), getEventName()); }

	@Override
	public boolean equals(final Object obj) {
		// The type check precedes the identity check, so null is rejected and subclasses are
		// compared by property.
		if (!(obj instanceof MiningProcessAdHocEventDto)) {
			return false;
		} else if (this == obj) {
			return true;
		}

		final MiningProcessAdHocEventDto rhs = (MiningProcessAdHocEventDto) obj;
		return equal(getId(), rhs.getId()) && equal(isIsDismissed(), rhs.isIsDismissed()) && equal(getEventName(), rhs.getEventName());
	}

    @Override
	@SuppressWarnings("unchecked")
	public <T> T create(final IsTypedValue typedValue) { return CdtModelFactory.create(typedValue, getDatatypeProvider()); }
}
