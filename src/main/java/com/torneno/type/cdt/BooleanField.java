/*
 * Models a yes/no input component whose settings live in the parent Component's named-property
 * store behind typed getter and setter pairs that JAXB maps to XML in the listed order. Besides
 * the value, it carries labels for the true and false choices and a legacy input type kept as an
 * enum constant name. Only the required and disabled flags pass a fallback on read. Equality,
 * hashing and validity follow the same pattern as the barcode classes.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BooleanFieldConstants;
import com.torneno.core.expr.portable.cdt.LegacyBooleanFieldInputType;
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

/**
 * JAXB builds instances via ObjectFactory.createBooleanField, and propOrder names must match
 * getter-derived property names.
 */
@XmlType(
    name = "BooleanField",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryMethod = "createBooleanField", factoryClass = ObjectFactory.class,
    propOrder = {"label", "instructions", "required", "disabled", "inputType", "trueLabel", "falseLabel", "value", "validations", "saveInto", "actions"})
@XmlRootElement(name = "booleanField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
public class BooleanField extends Component implements BooleanFieldLike, HasValidations {

  public BooleanField(TypedValue tv, ExtendedDataTypeProvider edtpr) {
    super(tv, edtpr);
  }

  public BooleanField(IsTypedValue v, ExtendedDataTypeProvider edtpr) {
    super(v, edtpr);
  }

  public BooleanField(ExtendedDataTypeProvider edtpr) {
    super(edtpr.getTypeByQualifiedName(BooleanFieldConstants.QNAME), edtpr);
  }

  protected BooleanField(Datatype dt, ExtendedDataTypeProvider edtpr) {
    super(dt, edtpr);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }

  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  public boolean isRequired() {
    // False is passed as the fallback; isDisabled does the same.
    return getProperty("required", false);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setInputType(LegacyBooleanFieldInputType inputType) {
    // Stores the constant's name, or null when given null.
    setProperty("inputType", (null == inputType ? null : inputType.name()));
  }

  public LegacyBooleanFieldInputType getInputType() {
    // Decoded with no fallback constant: an empty string gives null, and any other string must be
    // an exact LegacyBooleanFieldInputType name or valueOf throws IllegalArgumentException.
    String inputType = getStringProperty("inputType");
    return (isNullOrEmpty(inputType) ? null : LegacyBooleanFieldInputType.valueOf(inputType));
  }

  public void setTrueLabel(String trueLabel) {
    setProperty("trueLabel", trueLabel);
  }

  public String getTrueLabel() {
    return getStringProperty("trueLabel");
  }

  public void setFalseLabel(String falseLabel) {
    setProperty("falseLabel", falseLabel);
  }

  public String getFalseLabel() {
    return getStringProperty("falseLabel");
  }

  public void setValue(Boolean value) {
    setProperty("value", value);
  }

  public Boolean getValue() {
    // The boxed value is returned as read, with no fallback, unlike required and disabled.
    return getProperty("value");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same ten values equals compares, leaving out saveInto; both lists must stay in
    // step.
    return hash(getLabel(), getInstructions(), isRequired(), isDisabled(), getInputType(),
      getTrueLabel(), getFalseLabel(), getValue(), getValidations(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof rejects null and admits subclasses before the identity short-cut.
    if (!(obj instanceof BooleanField)) return false;

    if (this == obj) return true;

    BooleanField cmp = (BooleanField) obj;
    return ( equal(getLabel(), cmp.getLabel()) &&
             equal(getInstructions(), cmp.getInstructions()) &&
             equal(isRequired(), cmp.isRequired()) &&
             equal(isDisabled(), cmp.isDisabled()) &&
             equal(getInputType(), cmp.getInputType()) &&
             equal(getTrueLabel(), cmp.getTrueLabel()) &&
             equal(getFalseLabel(), cmp.getFalseLabel()) &&
             equal(getValue(), cmp.getValue()) &&
             equal(getValidations(), cmp.getValidations()) &&
             equal(getActions(), cmp.getActions())
    );
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // Null or empty means valid; otherwise the first message whose isValid is false makes the
    // result false.
    List<ValidationMessage> validations = getValidations();
    if (validations == null || validations.isEmpty()) {
      return true;
    } else {
      for (ValidationMessage v: validations) {
        if (!v.isValid()) {
          return false;
        }
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage msg) {
    // Appends to the list from getValidations, throwing NullPointerException if that list is null.
    getValidations().add(msg);
  }

  public void addValidationMessage(String msg) {
    // Creates the message with this field's datatype provider and hands it to the overload above.
    ValidationMessage vmsg = new ValidationMessage(getDatatypeProvider());
    vmsg.message(msg);
    addValidationMessage(vmsg);
  }
}
