/*
 * Wraps a typed value as a button layout holding primary and secondary button lists, validation
 * messages, actions, two margins, an alignment and accessibility text, all read and written by
 * string key through inherited property methods. Enum-valued settings are stored as constant names
 * and turned back into enums on read, with STANDARD, END and NONE passed as their defaults.
 * Validation messages can be appended either as objects or as plain text. isValid returns false as
 * soon as it reaches a stored message that is not valid.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ButtonLayoutConstants;
import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.MarginBelow;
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

/**
 * propOrder sets the marshalling order; marginAbove comes last, after accessibilityText, and any
 * new property must be added here as well.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "buttonLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "ButtonLayout", namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "primaryButtons",
    "secondaryButtons",
    "validations",
    "actions",
    "marginBelow",
    "align",
    "accessibilityText",
    "marginAbove"
  }, factoryClass = ObjectFactory.class, factoryMethod = "createButtonLayout")
public class ButtonLayout extends Component implements ButtonLayoutLike<ButtonWidget>, HasValidations, IsLayout {

  public ButtonLayout(TypedValue data,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(data, extendedDataTypeProvider);
  }
  public ButtonLayout(IsTypedValue data,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(data, extendedDataTypeProvider);
  }
  public ButtonLayout(
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(ButtonLayoutConstants.QNAME), extendedDataTypeProvider);
  }

  protected ButtonLayout(Datatype datatype,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setPrimaryButtons(List<ButtonWidget> primaryButtons) {
    setProperty("primaryButtons", primaryButtons);
  }

  @Override
  @XmlElement(nillable = true)
  public List<ButtonWidget> getPrimaryButtons() {
    return getListProperty("primaryButtons");
  }

  public void setSecondaryButtons(List<ButtonWidget> secondaryButtons) {
    setProperty("secondaryButtons", secondaryButtons);
  }

  @Override
  @XmlElement(nillable = true)
  public List<ButtonWidget> getSecondaryButtons() {
    return getListProperty("secondaryButtons");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setMarginBelow(MarginBelow marginBelow) {
    setProperty("marginBelow", marginBelow != null ? marginBelow.name() : null);
  }

  @XmlElement(defaultValue = "STANDARD")
  public MarginBelow getMarginBelow() {
    // STANDARD is passed as the default to getStringProperty, matching the XML defaultValue; a
    // value for which isNullOrEmpty holds still maps to null, and a name that is not a MarginBelow
    // constant makes valueOf throw IllegalArgumentException.
    final String v = getStringProperty("marginBelow", MarginBelow.STANDARD.name());
    return isNullOrEmpty(v) ? null : MarginBelow.valueOf(v);
  }

  public void setAlign(ComponentAlign align) {
    setProperty("align", align != null ? align.name() : null);
  }

  @XmlElement(defaultValue = "END")
  public ComponentAlign getAlign() {
    // Same pattern with END as the default, matching the XML defaultValue above.
    final String v = getStringProperty("align", ComponentAlign.END.name());
    return isNullOrEmpty(v) ? null : ComponentAlign.valueOf(v);
  }

  public void setAccessibilityText(String accessibilityText) {
    setProperty("accessibilityText", accessibilityText);
  }

  public String getAccessibilityText() {
    return getStringProperty("accessibilityText");
  }

  // marginAbove reuses the MarginBelow enum and is stored by constant name like marginBelow.
  public void setMarginAbove(MarginBelow marginAbove) {
    setProperty("marginAbove", marginAbove != null ? marginAbove.name() : null);
  }

  @XmlElement(defaultValue = "NONE")
  public MarginBelow getMarginAbove() {
    // Passes NONE as its default here, unlike marginBelow's STANDARD.
    final String v = getStringProperty("marginAbove", MarginBelow.NONE.name());
    return isNullOrEmpty(v) ? null : MarginBelow.valueOf(v);
  }

  @Override
  public int hashCode() { return hash(getPrimaryButtons(), getSecondaryButtons(), getValidations(), getActions(), getMarginBelow(), getAlign(), getAccessibilityText(), getMarginAbove()); }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof ButtonLayout)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final ButtonLayout r = (ButtonLayout) o;

    // Compares all eight properties in the order hashCode hashes them; a property added to one
    // method must be added to the other.
    return equal(getPrimaryButtons(), r.getPrimaryButtons()) &&
        equal(getSecondaryButtons(), r.getSecondaryButtons()) &&
        equal(getValidations(), r.getValidations()) &&
        equal(getActions(), r.getActions()) &&
        equal(getMarginBelow(), r.getMarginBelow()) &&
        equal(getAlign(), r.getAlign()) &&
        equal(getAccessibilityText(), r.getAccessibilityText()) &&
        equal(getMarginAbove(), r.getMarginAbove());
  }

  @Override
  public <T> T create(IsTypedValue object) {
    return CdtModelFactory.create(object, this.getDatatypeProvider());
  }

  /**
   * Determines if the layout is valid by checking all validation messages.
   *
   * @return true if there are no validation messages or if all validation
   *         messages are valid, false if not
   */
  @Override
  public boolean isValid() {
    // A null or empty list counts as valid; otherwise the loop stops at the first message whose
    // isValid() is false, so messages [valid, invalid, valid] return false after checking the
    // second.
    List<ValidationMessage> validationMsgs = getValidations();
    if( validationMsgs != null && !validationMsgs.isEmpty()) {
      for(ValidationMessage message : validationMsgs) {
        if(!message.isValid()) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Adds a validation message to the list of validation messages
   *
   * @param message
   *          the ValidationMessage to be appended
   */
  public void addValidationMessage(ValidationMessage message) {
    // Appends to whatever list getValidations returns; if that is null, this throws
    // NullPointerException.
    this.getValidations().add(message);

  }

  /**
   * Adds a validation message to the list of validation messages
   *
   * @param message
   *          text of the validation message to be appended
   */
  public void addValidationMessage(String message) {
    // Builds the message with this layout's datatype provider and fills its text through
    // message(...) before appending it with the overload above.
    final ValidationMessage vm = new ValidationMessage(this.getDatatypeProvider());
    vm.message(message);
    addValidationMessage(vm);
  }
}
