/*
 * Holds one row of sequence data: a from-activity and to-activity pair plus four measures. The
 * four measures are metric duration, total duration, total occurrences and total cases. All six
 * are stored and returned as strings through getter/setter pairs over the inherited GeneratedCdt
 * properties. JAXB binds those pairs in the declared propOrder and creates instances through
 * ObjectFactory. Equality and hashing read all six getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningSequenceDataDtoConstants;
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
@XmlRootElement(name = "processMiningSequenceDataDto", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
@XmlType(
  name = "ProcessMiningSequenceDataDto",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createProcessMiningSequenceDataDto",
  propOrder = {
    "fromActivity",
    "toActivity",
    "metricDuration",
    "totalDuration",
    "totalOccurrences",
    "totalCases"
  }
)
public class ProcessMiningSequenceDataDto extends GeneratedCdt {

	public ProcessMiningSequenceDataDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	public ProcessMiningSequenceDataDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
		super(typedValue, datatypeProvider);
	}

	// Resolves the datatype from the provider by the constant qualified name instead of taking it
	// from the caller.
	public ProcessMiningSequenceDataDto(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ProcessMiningSequenceDataDtoConstants.QNAME), datatypeProvider);
	}

	protected ProcessMiningSequenceDataDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}

	public void setFromActivity(String fromActivity) {
		setProperty("fromActivity", fromActivity);
	}

	// Each getter goes through getStringProperty, so callers receive text even for the measures.
	// Any parsing into numbers or durations is left to the code that reads them.
	public String getFromActivity() {
		return getStringProperty("fromActivity");
	}

	public void setToActivity(String toActivity) {
		setProperty("toActivity", toActivity);
	}

	public String getToActivity() {
		return getStringProperty("toActivity");
	}

	// Takes the duration as a string. The setter does no formatting or validation, so the stored
	// text is exactly what was passed.
	public void setMetricDuration(String metricDuration) {
		setProperty("metricDuration", metricDuration);
	}

	public String getMetricDuration() {
		return getStringProperty("metricDuration");
	}

	public void setTotalDuration(String totalDuration) {
		setProperty("totalDuration", totalDuration);
	}

	public String getTotalDuration() {
		return getStringProperty("totalDuration");
	}

	public void setTotalOccurrences(String totalOccurrences) {
		setProperty("totalOccurrences", totalOccurrences);
	}

	public String getTotalOccurrences() {
		return getStringProperty("totalOccurrences");
	}

	public void setTotalCases(String totalCases) {
		setProperty("totalCases", totalCases);
	}

	public String getTotalCases() {
		return getStringProperty("totalCases");
	}

	// Hashes exactly the six values that equals compares. A field added to one of the two methods
	// must be added to the other, or equal objects may hash differently.
	@Override
	public int hashCode() {
		return hash(getFromActivity(), getToActivity(), getMetricDuration(), getTotalDuration(), getTotalOccurrences(), getTotalCases());
	}

	@Override
	public boolean equals(Object obj) {
		// The type check comes first, so a null argument returns false without touching any
		// getter.
		if (!(obj instanceof ProcessMiningSequenceDataDto)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		ProcessMiningSequenceDataDto other = (ProcessMiningSequenceDataDto) obj;
		return equal(getFromActivity(), other.getFromActivity()) && equal(getToActivity(), other.getToActivity()) && equal(getMetricDuration(), other.getMetricDuration()) && equal(getTotalDuration(), other.getTotalDuration()) && equal(getTotalOccurrences(), other.getTotalOccurrences()) && equal(getTotalCases(), other.getTotalCases());
	}

	// Delegates to CdtModelFactory with this object's provider. The unchecked cast defers any type
	// mismatch to the caller's use of the result.
	@Override
	@SuppressWarnings("unchecked")
	public <T> T create(IsTypedValue typedValue) {
		return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
