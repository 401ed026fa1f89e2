/*
 * Wraps a typed value of the rule-input-data datatype, pairing a rule input with its expression
 * text, its current and default typed values, four lists of validation strings and two nullable
 * Boolean flags. Every accessor maps to one property key that matches its propOrder entry. The
 * typed-value properties go through getTypedValueProperty and the lists go through
 * getListProperty, not a plain cast. equals and hashCode compare all ten properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RuleInputDataConstants;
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
 * The ten propOrder names fix the XML element order and must match both the getter names and the
 * string keys used in the accessors.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  factoryClass=ObjectFactory.class,
  factoryMethod="createRuleInputData",
  name="RuleInputData",
  namespace="http://www.talsatra.com/ae/types/2009",
  propOrder={
    "ruleInput",
    "expression",
    "value",
    "defaultValue",
    "nameValidations",
    "expressionValidations",
    "valueValidations",
    "defaultValueValidations",
    "showLiteralValueField",
    "hasVariantValue"
  }
)
@XmlRootElement(
  name="ruleInputData",
  namespace="http://www.talsatra.com/ae/types/2009"
)
public class RuleInputData extends GeneratedCdt {
  public RuleInputData(final TypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RuleInputData(final IsTypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  // Builds the underlying value from the datatype the provider returns for this type's qualified
  // name.
  public RuleInputData(final ExtendedDataTypeProvider cdp) {
    super(cdp.getTypeByQualifiedName(RuleInputDataConstants.QNAME), cdp);
  }
  // Lets subclasses and classes in this package supply a different datatype.
  protected RuleInputData(Datatype dt, ExtendedDataTypeProvider cdp) { super(dt, cdp); }

  public void setRuleInput(RuleInput ri) {
    setProperty("ruleInput", ri);
  }
  public RuleInput getRuleInput() {
    // Throws ClassCastException if the stored value is not a RuleInput.
    return (RuleInput) getProperty("ruleInput");
  }

  public void setExpression(String s) {
    setProperty("expression", s);
  }
  public String getExpression() {
    return getStringProperty("expression");
  }

  public void setValue(TypedValue tv) {
    setProperty("value", tv);
  }
  public TypedValue getValue() {
    return getTypedValueProperty("value");
  }

  public void setDefaultValue(TypedValue tv) {
    setProperty("defaultValue", tv);
  }
  public TypedValue getDefaultValue() {
    return getTypedValueProperty("defaultValue");
  }

  public void setNameValidations(List<String> v) {
    setProperty("nameValidations", v);
  }
  // With nillable=false, JAXB omits the element when the list is null rather than writing a nil
  // element; the same holds for the other three validation lists.
  @XmlElement(nillable=false)
  public List<String> getNameValidations() {
    return getListProperty("nameValidations");
  }

  public void setExpressionValidations(List<String> v) {
    setProperty("expressionValidations", v);
  }
  @XmlElement(nillable=false)
  public List<String> getExpressionValidations() {
    return getListProperty("expressionValidations");
  }

  public void setValueValidations(List<String> v) {
    setProperty("valueValidations", v);
  }
  @XmlElement(nillable=false)
  public List<String> getValueValidations() {
    return getListProperty("valueValidations");
  }

  public void setDefaultValueValidations(List<String> v) {
    setProperty("defaultValueValidations", v);
  }
  @XmlElement(nillable=false)
  public List<String> getDefaultValueValidations() {
    return getListProperty("defaultValueValidations");
  }

  public void setShowLiteralValueField(Boolean v) {
    setProperty("showLiteralValueField", v);
  }
  // Returns a boxed Boolean, so callers unboxing it must handle null; the same goes for
  // isHasVariantValue.
  public Boolean isShowLiteralValueField() {
    return (Boolean) getProperty("showLiteralValueField");
  }

  public void setHasVariantValue(Boolean v) {
    setProperty("hasVariantValue", v);
  }
  public Boolean isHasVariantValue() {
    return (Boolean) getProperty("hasVariantValue");
  }

  // Hashes the same ten properties that equals compares, in the same order, so equal instances
  // hash alike as long as hash and equal agree on each property.
  @Override
  public int hashCode() {
    return hash(getRuleInput(), getExpression(), getValue(), getDefaultValue(), getNameValidations(),
                getExpressionValidations(), getValueValidations(), getDefaultValueValidations(),
                isShowLiteralValueField(), isHasVariantValue());
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof returns false for null, so no separate null check is needed; it also lets a
    // subclass instance compare equal to a RuleInputData.
    if (!(obj instanceof RuleInputData)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RuleInputData rhs = (RuleInputData) obj;

    return equal(getRuleInput(), rhs.getRuleInput())
        && equal(getExpression(), rhs.getExpression())
        && equal(getValue(), rhs.getValue())
        && equal(getDefaultValue(), rhs.getDefaultValue())
        && equal(getNameValidations(), rhs.getNameValidations())
        && equal(getExpressionValidations(), rhs.getExpressionValidations())
        && equal(getValueValidations(), rhs.getValueValidations())
        && equal(getDefaultValueValidations(), rhs.getDefaultValueValidations())
        && equal(isShowLiteralValueField(), rhs.isShowLiteralValueField())
        && equal(isHasVariantValue(), rhs.isHasVariantValue());
  }

  // The unchecked cast means the caller's target type decides T, and a mismatch only shows up as a
  // ClassCastException where the result is assigned.
  @Override
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
