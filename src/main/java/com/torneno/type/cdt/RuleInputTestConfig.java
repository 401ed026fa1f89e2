/*
 * Wraps a typed value of the rule-input test-config datatype holding a typed value, a name
 * reference string and an id string, all as nillable JAXB elements. Accessors read and write named
 * properties in the inherited store, and equals and hashCode are built from the same three.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RuleInputTestConfigConstants;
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

/**
 * JAXB instantiates this class through ObjectFactory.createRuleInputTestConfig, since there is no
 * no-arg constructor.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  factoryClass=ObjectFactory.class,
  factoryMethod="createRuleInputTestConfig",
  name="RuleInputTestConfig",
  namespace="http://www.talsatra.com/ae/types/2009",
  propOrder={
    "value",
    "nameRef",
    "id"
  }
)
@XmlRootElement(
  name="ruleInputTestConfig",
  namespace="http://www.talsatra.com/ae/types/2009"
)
public class RuleInputTestConfig extends GeneratedCdt {
  public RuleInputTestConfig(final TypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RuleInputTestConfig(final IsTypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RuleInputTestConfig(final ExtendedDataTypeProvider cdp) {
    super(cdp.getTypeByQualifiedName(RuleInputTestConfigConstants.QNAME), cdp);
  }
  protected RuleInputTestConfig(Datatype dt, ExtendedDataTypeProvider cdp) { super(dt, cdp); }

  public void setValue(TypedValue tv) {
    setProperty("value", tv);
  }
  // nillable=true makes JAXB write an explicit nil element for a null value instead of omitting
  // it; nameRef and id behave the same way.
  @XmlElement(nillable=true)
  public TypedValue getValue() {
    return getTypedValueProperty("value");
  }

  public void setNameRef(String s) {
    setProperty("nameRef", s);
  }
  @XmlElement(nillable=true)
  public String getNameRef() {
    return getStringProperty("nameRef");
  }

  public void setId(String s) {
    setProperty("id", s);
  }
  @XmlElement(nillable=true)
  public String getId() {
    return getStringProperty("id");
  }

  @Override
  public int hashCode() {
    return hash(getValue(), getNameRef(), getId());
  }

  // The type check runs before the identity shortcut, so null is rejected first; the outcome is
  // the same either way.
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof RuleInputTestConfig)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RuleInputTestConfig rhs = (RuleInputTestConfig) obj;

    return equal(getValue(), rhs.getValue())
        && equal(getNameRef(), rhs.getNameRef())
        && equal(getId(), rhs.getId());
  }

  // Delegates to CdtModelFactory with this object's datatype provider; the cast to T is unchecked,
  // so the caller's target type must match.
  @Override
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
