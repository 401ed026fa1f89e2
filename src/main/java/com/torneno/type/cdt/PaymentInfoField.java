/*
 * Models a form component whose value is a PaymentInfo record, together with display settings,
 * save targets, required and disabled flags, validation messages and actions. All of these are
 * held as named properties in the inherited store, and setters and getters share the same key
 * strings. Enum settings are stored as constant names and parsed back on read, and booleans read
 * as false when they were never set. equals and hashCode cover every property except saveInto.
 * isValid and both addValidationMessage overloads work on the validations list, which JAXB also
 * serializes in propOrder order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.HasAlign;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.PaymentInfoFieldConstants;
import com.torneno.core.expr.portable.cdt.ProducesValue;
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
@XmlRootElement(name = "paymentInfoField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "PaymentInfoField", namespace = "http://www.talsatra.com/ae/types/2009", 
	propOrder={"label", "labelPosition", "instructions", "buttonLabel", "value", "saveInto", "required", "disabled", "validations", "align", "actions", "helpTooltip"},
	factoryClass = ObjectFactory.class, factoryMethod = "createPaymentInfoField")
public class PaymentInfoField extends Component 
	implements HasAlign, HasDisabled, HasInstructions, HasLabel, HasLabelPosition, HasRequired, ProducesValue<PaymentInfo>, HasHelpTooltip, HasValidations, HasValue {

	// Public construction through domain model
	public PaymentInfoField(final ExtendedDataTypeProvider datatypeProvider) {
		// Resolves the field's datatype from PaymentInfoFieldConstants.QNAME, so the provider must
		// be able to find that name.
		super(datatypeProvider.getTypeByQualifiedName(PaymentInfoFieldConstants.QNAME), datatypeProvider);
	}
	
	protected PaymentInfoField(Datatype dt, ExtendedDataTypeProvider datatypeProvider) {	
		super(dt, datatypeProvider);
	}

	public PaymentInfoField(TypedValue tv, ExtendedDataTypeProvider tdp) {
		super(tv, tdp);
	}

	public PaymentInfoField(IsTypedValue itv, ExtendedDataTypeProvider tdp) {
		super(itv, tdp);
	}

	public void setLabel(String value) {
		setProperty("label", value);
	}
  
  @Override
	public String getLabel() {
		return getStringProperty("label");
	}

	public void setLabelPosition(LabelPosition rec) {
		// Stores the constant's name rather than the enum itself, so the property stays a plain
		// string; a null position is stored as null.
		setProperty("labelPosition", rec != null ? rec.name() : null);
	}

  @Override
  @XmlElement(defaultValue = "ABOVE")
	public LabelPosition getLabelPosition() {
		// Passes ABOVE's name as the fallback, which matches the XmlElement default. A stored
		// empty string yields null, and a name that is not a LabelPosition constant makes valueOf
		// throw IllegalArgumentException.
		final String recName = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
		return isNullOrEmpty(recName) ? null : LabelPosition.valueOf(recName);
	}

	public void setInstructions(String value) {
		setProperty("instructions", value);
	}

  @Override
	public String getInstructions() {
		return getStringProperty("instructions");
	}

	public void setButtonLabel(String value) {
		setProperty("buttonLabel", value);
	}

	public String getButtonLabel() {
		return getStringProperty("buttonLabel");
	}

	public void setValue(PaymentInfo rec) {
		setProperty("value", rec);
	}

  @Override
	public PaymentInfo getValue() {
		// Casts whatever is stored under the value key to PaymentInfo; values written through
		// setValue always satisfy this cast.
		return (PaymentInfo)getProperty("value");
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

	public void setRequired(boolean required) {
		setProperty("required", required);
	}

  @Override
	public boolean isRequired() {
		// The Boolean default makes a required flag that was never set read as false; setRequired
		// boxes its argument when storing it.
		return getProperty("required", Boolean.valueOf(false)).booleanValue();
	}

	public void setDisabled(boolean disabled) {
		setProperty("disabled", disabled);
	}

  @Override
	public boolean isDisabled() {
		// Same default as isRequired: a disabled flag that was never set reads as false.
		return getProperty("disabled", Boolean.valueOf(false)).booleanValue();
	}

	public void setValidations(List<ValidationMessage> rec) {
		setProperty("validations", rec);
	}

  @Override
  @XmlElement(nillable = false)
	public List<ValidationMessage> getValidations() {
		return getListProperty("validations");
	}

	public void setAlign(Align rec) {
		// Same name-based storage as the label position, and null is stored for a null alignment.
		setProperty("align", rec != null ? rec.name() : null);
	}

  @Override
  @XmlElement(defaultValue = "DEFAULT")
	public Align getAlign() {
		// Falls back to DEFAULT's name, which matches the XmlElement default; an empty stored name
		// gives null, and an unknown name throws from valueOf.
		final String recName = getStringProperty("align", Align.DEFAULT.name());
		return isNullOrEmpty(recName) ? null : Align.valueOf(recName);
	}

	public void setActions(List<Object> rec) {
		setProperty("actions", rec);
	}

  @Override
  @XmlElement(nillable = false)
	public List<Object> getActions() {
		return getListProperty("actions");
	}

  public void setHelpTooltip(String value) {
    setProperty("helpTooltip", value);
  }

  @Override
  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

	/*
	 * Override Object methods
	 */

	@Override
	public int hashCode() {
		// saveInto is left out here and in equals, so two fields that differ only in their save
		// targets are equal and hash alike. Keep the property lists of both methods in step.
		return hash(getLabel(),getLabelPosition(),getInstructions(),getButtonLabel(),getValue(),isRequired(),isDisabled(),
				getValidations(),getAlign(),getActions(),getHelpTooltip());
	}

	@Override
	public boolean equals(final java.lang.Object obj) {
		if(!(obj instanceof PaymentInfoField))
			return false;
		if(this == obj)
			return true;
		final PaymentInfoField paymentInfoField = (PaymentInfoField)obj;
		// The checks run in the same order as the hash, and evaluation stops at the first property
		// that differs.
		return equal(getLabel(), paymentInfoField.getLabel()) &&
		equal(getLabelPosition(), paymentInfoField.getLabelPosition()) &&
		equal(getInstructions(), paymentInfoField.getInstructions()) &&
		equal(getButtonLabel(), paymentInfoField.getButtonLabel()) &&
		equal(getValue(), paymentInfoField.getValue()) &&
		equal(isRequired(), paymentInfoField.isRequired()) &&
		equal(isDisabled(), paymentInfoField.isDisabled()) &&
		equal(getValidations(), paymentInfoField.getValidations()) &&
		equal(getAlign(), paymentInfoField.getAlign()) &&
		equal(getActions(), paymentInfoField.getActions()) &&
    equal(getHelpTooltip(), paymentInfoField.getHelpTooltip());
	}
	
	@Override
	public <T extends java.lang.Object> T create(IsTypedValue itv) {
		// Unchecked cast to the caller's T; the factory is given this field's datatype provider.
		return (T) CdtModelFactory.create(itv, getDatatypeProvider());
	}
	
	@Override
	public boolean isValid() {
		// A null or empty message list counts as valid. Otherwise every message must report valid,
		// and the loop returns at the first one that does not. For example, messages [valid,
		// invalid, valid] return false after checking the second.
		List<ValidationMessage> messages = getValidations();
		if (messages == null || messages.isEmpty())
			return true;

		for (ValidationMessage message : messages) {
			if (!message.isValid())
				return false;
		}
		return true;
	}

	public void addValidationMessage(ValidationMessage message) {
		// Adds in place to the list returned by getValidations; setValidations is not called.
		getValidations().add(message);
	}

	public void addValidationMessage(String text) {
		// Creates the message with this field's datatype provider, sets its text, and then appends
		// it through the overload above.
		ValidationMessage message = new ValidationMessage(getDatatypeProvider());
		message.message(text);
		addValidationMessage(message);
	}
}
