/*
 * Describes one column as seven properties in the inherited property store: five strings,
 * including the column UUID, an untyped record field reference, and a nested
 * EndUserReportingColumnNumberFormatSelection. Setters and getters share one key string per
 * property, XML binding follows the getter and setter pairs in propOrder order, and equals and
 * hashCode compare the same seven getters in that order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingColumnDataConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(
name = "EndUserReportingColumnData",
namespace  = "http://www.talsatra.com/ae/types/2009",
factoryMethod = "createEndUserReportingColumnData",
factoryClass = ObjectFactory.class,
propOrder = {
	"columnUuid",
	"recordFieldReference",
	"columnType",
	"measureFunction",
	"groupingInterval",
	"dateFormatSelection",
	"numberFormatSelection"
}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="endUserReportingColumnData", namespace="http://www.talsatra.com/ae/types/2009")
@Hidden
public class EndUserReportingColumnData extends GeneratedCdt {
	// Protected, so code outside the package and its subclasses must use one of the public
	// constructors.
	protected EndUserReportingColumnData(Datatype datatype, ExtendedDataTypeProvider dtp) {
		super(datatype, dtp);
	}

	public EndUserReportingColumnData(TypedValue value, ExtendedDataTypeProvider dtp) {
		super(value, dtp);
	}

	public EndUserReportingColumnData(IsTypedValue value, ExtendedDataTypeProvider dtp) {
		super(value, dtp);
	}

	public EndUserReportingColumnData(ExtendedDataTypeProvider adtp) {
		// The datatype comes from looking up the qualified-name constant on the same provider that
		// this object then keeps, so that provider must know this type.
		super(adtp.getTypeByQualifiedName(EndUserReportingColumnDataConstants.QNAME), adtp);
	}

	public void setColumnUuid(String value) {
		setProperty("columnUuid", value);
	}

	@XmlElement(required=true)
	public String getColumnUuid() {
		return getStringProperty("columnUuid");
	}

	// Typed Object, so any value is accepted by the compiler and the getter returns it without a
	// cast.
	public void setRecordFieldReference(Object value) {
		setProperty("recordFieldReference", value);
	}

	@XmlElement(required=true)
	public Object getRecordFieldReference() {
		return getProperty("recordFieldReference");
	}

	public void setColumnType(String value) {
		setProperty("columnType", value);
	}

	@XmlElement(required=true)
	public String getColumnType() {
		return getStringProperty("columnType");
	}

	public void setMeasureFunction(String value) {
		setProperty("measureFunction", value);
	}

	@XmlElement(required=true)
	public String getMeasureFunction() {
		return getStringProperty("measureFunction");
	}

	public void setGroupingInterval(String value) {
		setProperty("groupingInterval", value);
	}

	@XmlElement(required=true)
	public String getGroupingInterval() {
		return getStringProperty("groupingInterval");
	}

	public void setDateFormatSelection(String value) {
		setProperty("dateFormatSelection", value);
	}

	@XmlElement(required=true)
	public String getDateFormatSelection() {
		return getStringProperty("dateFormatSelection");
	}

	public void setNumberFormatSelection(EndUserReportingColumnNumberFormatSelection value) {
		setProperty("numberFormatSelection", value);
	}

	@XmlElement(required=true)
	public EndUserReportingColumnNumberFormatSelection getNumberFormatSelection() {
		// The stored value is cast back to the number-format type; any other type under this key
		// throws ClassCastException here, while a null result passes the cast.
		return (EndUserReportingColumnNumberFormatSelection) getProperty("numberFormatSelection");
	}

    @Override
	public int hashCode() {
		// Hashes the same seven values, in the same order, that equals compares, so equal columns
		// hash alike.
		return hash(getColumnUuid(), getRecordFieldReference(), getColumnType(), getMeasureFunction(), getGroupingInterval(), getDateFormatSelection(), getNumberFormatSelection());
	}

    @Override
    @SuppressWarnings("squid:S2259")
	public boolean equals(Object other) {
		// A null argument fails instanceof, so the cast below never sees null; subclass instances
		// also pass.
		if (!(other instanceof EndUserReportingColumnData)) {
			return false;
		}
		if (this == other) {
			return true;
		}
		EndUserReportingColumnData o = (EndUserReportingColumnData) other;
		// Comparison stops at the first differing property, and the record field reference is
		// compared as whatever object is stored.
		return equal(getColumnUuid(), o.getColumnUuid())
				&& equal(getRecordFieldReference(), o.getRecordFieldReference())
				&& equal(getColumnType(), o.getColumnType())
				&& equal(getMeasureFunction(), o.getMeasureFunction())
				&& equal(getGroupingInterval(), o.getGroupingInterval())
				&& equal(getDateFormatSelection(), o.getDateFormatSelection())
				&& equal(getNumberFormatSelection(), o.getNumberFormatSelection());
	}

	@Override
	@SuppressWarnings({"cast", "unchecked"})
	public <T> T create(IsTypedValue tv) {
		// Builds a model object from the given value with this object's provider; the unchecked
		// cast to T moves any type mismatch to a ClassCastException at the caller.
		return (T) CdtModelFactory.create(tv, getDatatypeProvider());
	}
}
