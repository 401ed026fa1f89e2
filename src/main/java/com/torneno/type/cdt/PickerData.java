/*
 * Pairs a typed-text string with a list of TypedValue identifiers, both kept as named properties
 * and serialized by JAXB in that order. Setters and getters share the keys typedText and
 * identifiers. equals and hashCode use exactly these two values, and create builds model objects
 * through CdtModelFactory with this instance's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.PickerDataConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "pickerData", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "PickerData", namespace = "http://www.talsatra.com/ae/types/2009",
	propOrder={"typedText", "identifiers"},
	factoryClass = ObjectFactory.class, factoryMethod = "createPickerData")
public class PickerData extends GeneratedCdt {

	public PickerData(TypedValue tv, ExtendedDataTypeProvider tdp) {
		super(tv, tdp);
	}

	public PickerData(IsTypedValue itv, ExtendedDataTypeProvider tdp) {
		super(itv, tdp);
	}

	// Public construction through domain model
	public PickerData(final ExtendedDataTypeProvider datatypeProvider) {
		// Looks up the datatype by PickerDataConstants.QNAME, so the provider must know that
		// qualified name before a blank instance can be built.
		super(datatypeProvider.getTypeByQualifiedName(PickerDataConstants.QNAME), datatypeProvider);
	}
	
	protected PickerData(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {	
		// Uses a datatype that has already been resolved, skipping the lookup done by the public
		// provider-only constructor.
		super(dt, datatypeProvider);
	}

	public void setTypedText(String value) {
		setProperty("typedText", value);
	}

	public String getTypedText() {
		return getStringProperty("typedText");
	}

	public void setIdentifiers(List<TypedValue> rec) {
		setProperty("identifiers", rec);
	}

	@XmlElement(nillable = false)
	public List<TypedValue> getIdentifiers() {
		// Read through getTypedValueListProperty, which matches the List<TypedValue> element type
		// the setter accepts under the same key.
		return getTypedValueListProperty("identifiers");
	}

	/*
	 * Override Object methods
	 */

	@Override
	public int hashCode() {
		// Hashes the typed text and the identifier list in the same order that equals compares
		// them, so equal instances hash alike.
		return hash(getTypedText(),getIdentifiers());
	}

	@Override
	public boolean equals(final java.lang.Object obj) {
		// Returns false for null and for other types before the identity shortcut.
		if(!(obj instanceof PickerData))
			return false;
		if(this == obj)
			return true;
		final PickerData pickerData = (PickerData)obj;
		// Text is compared first, and the identifier lists are compared only when the texts match.
		return equal(getTypedText(), pickerData.getTypedText()) &&
		equal(getIdentifiers(), pickerData.getIdentifiers());
	}
	
	@Override
	public <T extends java.lang.Object> T create(IsTypedValue itv) {
		// Unchecked cast to T; the factory receives this instance's datatype provider.
		return (T) CdtModelFactory.create(itv, getDatatypeProvider());
	}
	
}
