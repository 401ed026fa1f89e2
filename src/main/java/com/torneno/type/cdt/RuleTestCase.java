/*
 * Wraps a typed value of the rule-test-case datatype, tying a required test configuration to a
 * per-input data list, an optional test result and two nullable Boolean flags. Accessors map
 * one-to-one onto property keys that match the propOrder names. equals and hashCode both draw on
 * all five properties, so comparing two test cases also compares their nested configuration, input
 * data and result.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RuleTestCaseConstants;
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
 * Instances come from ObjectFactory.createRuleTestCase during unmarshalling, as there is no no-arg
 * constructor.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  factoryClass=ObjectFactory.class,
  factoryMethod="createRuleTestCase",
  name="RuleTestCase",
  namespace="http://www.talsatra.com/ae/types/2009",
  propOrder={
    "ruleTestConfig",
    "ruleInputsData",
    "ruleTestResult",
    "outdated",
    "hasEvaluatedInputs"
  }
)
@XmlRootElement(
  name="ruleTestCase",
  namespace="http://www.talsatra.com/ae/types/2009"
)
public class RuleTestCase extends GeneratedCdt {
  public RuleTestCase(final TypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RuleTestCase(final IsTypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RuleTestCase(final ExtendedDataTypeProvider cdp) {
    super(cdp.getTypeByQualifiedName(RuleTestCaseConstants.QNAME), cdp);
  }
  protected RuleTestCase(Datatype dt, ExtendedDataTypeProvider cdp) { super(dt, cdp); }

  public void setRuleTestConfig(RuleTestConfig rtc) {
    setProperty("ruleTestConfig", rtc);
  }
  // required=true makes the schema demand a ruleTestConfig element, but the getter still returns
  // whatever is stored, null included. The cast throws ClassCastException for a stored value of
  // another type.
  @XmlElement(required=true)
  public RuleTestConfig getRuleTestConfig() {
    return (RuleTestConfig) getProperty("ruleTestConfig");
  }

  public void setRuleInputsData(List<RuleInputData> d) {
    setProperty("ruleInputsData", d);
  }
  // With nillable=false, a null list is left out of the XML instead of being written as nil.
  @XmlElement(nillable=false)
  public List<RuleInputData> getRuleInputsData() {
    return getListProperty("ruleInputsData");
  }

  public void setRuleTestResult(RuleTestResult r) {
    setProperty("ruleTestResult", r);
  }
  public RuleTestResult getRuleTestResult() {
    return (RuleTestResult) getProperty("ruleTestResult");
  }

  public void setOutdated(Boolean b) {
    setProperty("outdated", b);
  }
  // Returns a boxed Boolean, so callers that unbox it must handle null, as with
  // isHasEvaluatedInputs.
  public Boolean isOutdated() {
    return (Boolean) getProperty("outdated");
  }

  public void setHasEvaluatedInputs(Boolean b) {
    setProperty("hasEvaluatedInputs", b);
  }
  public Boolean isHasEvaluatedInputs() {
    return (Boolean) getProperty("hasEvaluatedInputs");
  }

  @Override
  public int hashCode() {
    return hash(getRuleTestConfig(), getRuleInputsData(), getRuleTestResult(), isOutdated(), isHasEvaluatedInputs());
  }

  // instanceof rules out null and other types before the identity shortcut; a subclass instance
  // can still compare equal.
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof RuleTestCase)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RuleTestCase rhs = (RuleTestCase) obj;

    return equal(getRuleTestConfig(), rhs.getRuleTestConfig())
        && equal(getRuleInputsData(), rhs.getRuleInputsData())
        && equal(getRuleTestResult(), rhs.getRuleTestResult())
        && equal(isOutdated(), rhs.isOutdated())
        && equal(isHasEvaluatedInputs(), rhs.isHasEvaluatedInputs());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
