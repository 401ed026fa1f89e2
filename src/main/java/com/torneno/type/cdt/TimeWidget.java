/*
 * Wraps a typed value as a time-entry component whose state lives in named properties kept by the
 * Component base class: each setter writes under a fixed key and the matching getter reads back
 * under that same key. The key strings, the propOrder names and the accessor names must therefore
 * stay in step. JAXB binds through the getter/setter pairs (PROPERTY access) and creates instances
 * through ObjectFactory.createTimeWidget. Equality and hashing are worked out from the getters,
 * not from the backing value, and both leave out saveInto.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.TimeWidgetConstants;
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
 * propOrder fixes the order of the XML elements, and every name in it must match a getter/setter
 * pair below, or JAXB rejects the class when it builds its context.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "timeWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "TimeWidget",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createTimeWidget",
  propOrder = { "value", "anteMeridiemDayTime", "postMeridiemDayTime", "readOnly", "disabled", "required", "validations", "saveInto", "placeholder", "actions" }
)
public class TimeWidget extends Component implements HasDisabled, HasReadOnly, HasRequired, HasValue {

  public TimeWidget(final TypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public TimeWidget(final IsTypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  // Looks up the datatype registered under TimeWidgetConstants.QNAME in the provider and builds
  // the widget on it, so the provider must know that name.
  public TimeWidget(final ExtendedDataTypeProvider tp) {
    super(tp.getTypeByQualifiedName(TimeWidgetConstants.QNAME), tp);
  }

  // Protected so that subclasses can pass their own datatype instead of the one looked up by
  // QNAME.
  protected TimeWidget(final Datatype dt, final ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public void setValue(final Object value) {
    setProperty("value", value);
  }

  @Override
  public Object getValue() {
    return getProperty("value");
  }

  public void setAnteMeridiemDayTime(final String anteMeridiemDayTime) {
    setProperty("anteMeridiemDayTime", anteMeridiemDayTime);
  }

  // required = true marks this element as mandatory in the schema; the value is read as a plain
  // string with no parsing.
  @XmlElement(required = true)
  public String getAnteMeridiemDayTime() {
    return getStringProperty("anteMeridiemDayTime");
  }

  public void setPostMeridiemDayTime(final String postMeridiemDayTime) {
    setProperty("postMeridiemDayTime", postMeridiemDayTime);
  }

  @XmlElement(required = true)
  public String getPostMeridiemDayTime() {
    return getStringProperty("postMeridiemDayTime");
  }

  public void setReadOnly(final boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  @Override
  public boolean isReadOnly() {
    // The default argument makes an unset flag read as false, so booleanValue has a value to unbox
    // even when the property was never written.
    return getProperty("readOnly", Boolean.valueOf(false)).booleanValue();
  }

  public void setDisabled(final boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    // Same defaulting as isReadOnly: a widget whose flag was never set reports false.
    return getProperty("disabled", Boolean.valueOf(false)).booleanValue();
  }

  public void setRequired(final boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    return getProperty("required", Boolean.valueOf(false)).booleanValue();
  }

  public void setValidations(final List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  // nillable = false means an absent list is left out of the XML rather than written as a nil
  // element.
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setSaveInto(final List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // Unlike validations and actions, this list may be written as a nil element, and its schema type
  // is the Save type in the same namespace.
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setPlaceholder(final String placeholder) {
    setProperty("placeholder", placeholder);
  }

  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same nine getter results that equals compares, which keeps the hashCode contract.
    // The booleans are boxed because hash takes objects. saveInto is in neither, so two widgets
    // that differ only in saveInto compare equal and hash alike.
    return hash(getValue(), getAnteMeridiemDayTime(), getPostMeridiemDayTime(), Boolean.valueOf(isReadOnly()), Boolean.valueOf(isDisabled()), Boolean.valueOf(isRequired()), getValidations(), getPlaceholder(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // instanceof also yields false for null, so the identity shortcut below is reached only for
    // TimeWidget instances, subclasses included.
    if (!(obj instanceof TimeWidget)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final TimeWidget other = (TimeWidget) obj;
    return (equal(getValue(),  other.getValue()) &&
            equal(getAnteMeridiemDayTime(),  other.getAnteMeridiemDayTime()) &&
            equal(getPostMeridiemDayTime(),  other.getPostMeridiemDayTime()) &&
            equal(Boolean.valueOf(isReadOnly()), Boolean.valueOf(other.isReadOnly())) &&
            equal(Boolean.valueOf(isDisabled()), Boolean.valueOf(other.isDisabled())) &&
            equal(Boolean.valueOf(isRequired()), Boolean.valueOf(other.isRequired())) &&
            equal(getValidations(),  other.getValidations()) &&
            equal(getPlaceholder(),  other.getPlaceholder()) &&
            equal(getActions(),  other.getActions()));
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    // Builds a model object for another typed value through CdtModelFactory with this instance's
    // provider; the result type T comes from the caller's assignment and is not checked here.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
