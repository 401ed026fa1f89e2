/*
 * Holds an SLA KPI record that ties an id to a from-activity and to-activity pair, with no direct
 * flag. The values are stored as named properties on the inherited GeneratedCdt state. JAXB binds
 * the getter/setter pairs in the order id, fromActivity, toActivity, and instantiates through
 * ObjectFactory. Equality and hashing read exactly these three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningSequenceSlaKpiDtoConstants;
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
@XmlRootElement(name = "processMiningSequenceSlaKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
@XmlType(
  name = "ProcessMiningSequenceSlaKpiDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSequenceSlaKpiDto",
  propOrder = {
    "id",
    "fromActivity",
    "toActivity"
  }
)
public class ProcessMiningSequenceSlaKpiDto extends GeneratedCdt {

	public ProcessMiningSequenceSlaKpiDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	public ProcessMiningSequenceSlaKpiDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	// Resolves the datatype through the provider using the constant qualified name.
	public ProcessMiningSequenceSlaKpiDto(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ProcessMiningSequenceSlaKpiDtoConstants.QNAME), datatypeProvider);
	}

	protected ProcessMiningSequenceSlaKpiDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}

	public void setId(Long id) {
		setProperty("id", id);
	}

	// Returns a stored Long as is and widens any other Number with longValue. For example, Integer
	// 9 becomes 9L and Double 9.8 becomes 9. It returns null when the id is unset.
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

	// Reads through getStringProperty, matching the String type the setter stores.
	public String getToActivity() {
		return getStringProperty("toActivity");
	}

	// Uses the same three values as equals, so the two methods must change together.
	@Override
	public int hashCode() {
		return hash(getId(), getFromActivity(), getToActivity());
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument fails the instanceof test and returns false before any cast.
		if (!(obj instanceof ProcessMiningSequenceSlaKpiDto)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		ProcessMiningSequenceSlaKpiDto other = (ProcessMiningSequenceSlaKpiDto) obj;
		return equal(getId(), other.getId()) && equal(getFromActivity(), other.getFromActivity()) && equal(getToActivity(), other.getToActivity());
	}

	// Delegates to CdtModelFactory with the shared provider. The unchecked cast leaves type errors
	// to the caller.
	@Override
	@SuppressWarnings("unchecked")
	public <T> T create(IsTypedValue typedValue) {
		return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
