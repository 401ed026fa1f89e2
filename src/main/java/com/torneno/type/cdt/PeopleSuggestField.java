/*
 * Models a suggest field component exposed through PeopleSuggestFieldLike, carrying a label,
 * instructions, four boolean flags, a suggestion URL, a legacy value type, the selected value, its
 * details, save targets and actions. Every property lives in the inherited named-property store:
 * setters write a key, and getters read the same key back. Enum values are stored as constant
 * names, and booleans default to false when unset. equals and hashCode cover all properties except
 * saveInto, and create returns model objects built by CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LegacyPeopleSuggestFieldValueType;
import com.torneno.core.expr.portable.cdt.PeopleSuggestFieldConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "peopleSuggestField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "PeopleSuggestField", namespace = "http://www.talsatra.com/ae/types/2009", 
	propOrder={"label", "instructions", "required", "readOnly", "disabled", "suggestUrl", "valueType", "multiple", "saveInto", "value", "valueDetails", "actions"},
	factoryClass = ObjectFactory.class, factoryMethod = "createPeopleSuggestField")
public class PeopleSuggestField extends Component implements PeopleSuggestFieldLike {

	// Public construction through domain model
	public PeopleSuggestField(final ExtendedDataTypeProvider datatypeProvider) {
		// Resolves the datatype from PeopleSuggestFieldConstants.QNAME, so the provider must
		// recognise that qualified name.
		super(datatypeProvider.getTypeByQualifiedName(PeopleSuggestFieldConstants.QNAME), datatypeProvider);
	}
	
	protected PeopleSuggestField(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {	
		super(dt, datatypeProvider);
	}

	public PeopleSuggestField(TypedValue tv, ExtendedDataTypeProvider tdp) {
		super(tv, tdp);
	}

	public PeopleSuggestField(IsTypedValue itv, ExtendedDataTypeProvider tdp) {
		super(itv, tdp);
	}

	public void setLabel(String value) {
		setProperty("label", value);
	}
  
  @Override
	public String getLabel() {
		return getStringProperty("label");
	}

	public void setInstructions(String value) {
		setProperty("instructions", value);
	}

  @Override
	public String getInstructions() {
		return getStringProperty("instructions");
	}

	public void setRequired(boolean required) {
		setProperty("required", required);
	}

  @Override
	public boolean isRequired() {
		// A required flag that was never set reads as false through the Boolean default; the other
		// three flag getters below follow the same rule.
		return getProperty("required", Boolean.valueOf(false)).booleanValue();
	}

	public void setReadOnly(boolean readOnly) {
		setProperty("readOnly", readOnly);
	}

  @Override
	public boolean isReadOnly() {
		return getProperty("readOnly", Boolean.valueOf(false)).booleanValue();
	}

	public void setDisabled(boolean disabled) {
		setProperty("disabled", disabled);
	}

  @Override
	public boolean isDisabled() {
		return getProperty("disabled", Boolean.valueOf(false)).booleanValue();
	}

	public void setSuggestUrl(String value) {
		setProperty("suggestUrl", value);
	}

  @Override
	public String getSuggestUrl() {
		return getStringProperty("suggestUrl");
	}

	public void setValueType(LegacyPeopleSuggestFieldValueType rec) {
		// Stores the constant's name so the property stays a plain string; a null value type is
		// stored as null.
		setProperty("valueType", rec != null ? rec.name() : null);
	}

  @Override
	public LegacyPeopleSuggestFieldValueType getValueType() {
		// No default name is passed, so a value type that is absent or empty reads as null. A name
		// that matches no LegacyPeopleSuggestFieldValueType constant makes valueOf throw
		// IllegalArgumentException.
		final String recName = getStringProperty("valueType");
		return isNullOrEmpty(recName) ? null : LegacyPeopleSuggestFieldValueType.valueOf(recName);
	}

	public void setMultiple(boolean multiple) {
		setProperty("multiple", multiple);
	}

  @Override
	public boolean isMultiple() {
	  // Reads as false when the property is unset, the same as the other boolean flags.
	  return getProperty("multiple", Boolean.valueOf(false)).booleanValue();
	}

	public void setSaveInto(List<String> rec) {
		setProperty("saveInto", rec);
	}

  @Override
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
	public List<String> getSaveInto() {
	 return getListProperty("saveInto");
	}

	public void setValue(TypedValue value) {
		setProperty("value", value);
	}

  @Override
	public TypedValue getValue() {
		// Read through getTypedValueProperty and returned without any cast, so whatever TypedValue
		// was stored comes back unchanged in type.
		return getTypedValueProperty("value");
	}

	public void setValueDetails(List<LegacyPeopleSuggestFieldValueDetails> rec) {
		setProperty("valueDetails", rec);
	}

  @Override
  @XmlElement(nillable = false)
	public List<LegacyPeopleSuggestFieldValueDetails> getValueDetails() {
		// Shares the valueDetails key with the setter above; JAXB places it after value, as
		// propOrder lists it.
		return getListProperty("valueDetails");
	}

	public void setActions(List<Object> rec) {
		setProperty("actions", rec);
	}

  @Override
  @XmlElement(nillable = false)
	public List<Object> getActions() {
		return getListProperty("actions");
	}

	/*
	 * Override Object methods
	 */

	@Override
	public int hashCode() {
		// saveInto is not hashed, matching equals, which also ignores it. Both methods must list
		// the same properties so that equal fields hash alike.
		return hash(getLabel(),getInstructions(),isRequired(),isReadOnly(),isDisabled(),getSuggestUrl(),getValueType(),isMultiple(),getValue(),getValueDetails(),getActions());
	}

	@Override
	public boolean equals(final java.lang.Object obj) {
		// Rejects null and foreign types before the identity shortcut, because instanceof is false
		// for null.
		if(!(obj instanceof PeopleSuggestField))
			return false;
		if(this == obj)
			return true;
		final PeopleSuggestField peopleSuggestField = (PeopleSuggestField)obj;
		// Compares the eleven properties in hash order and stops at the first that differs.
		return equal(getLabel(), peopleSuggestField.getLabel()) &&
		equal(getInstructions(), peopleSuggestField.getInstructions()) &&
		equal(isRequired(), peopleSuggestField.isRequired()) &&
		equal(isReadOnly(), peopleSuggestField.isReadOnly()) &&
		equal(isDisabled(), peopleSuggestField.isDisabled()) &&
		equal(getSuggestUrl(), peopleSuggestField.getSuggestUrl()) &&
		equal(getValueType(), peopleSuggestField.getValueType()) &&
		equal(isMultiple(), peopleSuggestField.isMultiple()) &&
		equal(getValue(), peopleSuggestField.getValue()) &&
		equal(getValueDetails(), peopleSuggestField.getValueDetails()) &&
		equal(getActions(), peopleSuggestField.getActions());
	}
	
	@Override
	public <T extends java.lang.Object> T create(IsTypedValue itv) {
		// Unchecked cast to T using this field's datatype provider; a mismatched T fails only at
		// the caller's assignment.
		return (T) CdtModelFactory.create(itv, getDatatypeProvider());
	}
	
}
