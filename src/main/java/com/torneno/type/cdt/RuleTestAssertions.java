/*
 * Wraps a typed value of the rule-test-assertions datatype, holding an expected-output object and
 * a list of Expression references used as result assertions. Both are nillable JAXB elements
 * stored as named properties in the inherited store, and equality and hashing compare just these
 * two.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RuleTestAssertionsConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.Expression;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB builds instances through ObjectFactory.createRuleTestAssertions, and propOrder puts
 * expectedOutput before resultAssertions in the XML.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  factoryClass=ObjectFactory.class,
  factoryMethod="createRuleTestAssertions",
  name="RuleTestAssertions",
  namespace="http://www.talsatra.com/ae/types/2009",
  propOrder={
    "expectedOutput",
    "resultAssertions"
  }
)
@XmlRootElement(
  name="ruleTestAssertions",
  namespace="http://www.talsatra.com/ae/types/2009"
)
public class RuleTestAssertions extends GeneratedCdt {
  public RuleTestAssertions(final TypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RuleTestAssertions(final IsTypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RuleTestAssertions(final ExtendedDataTypeProvider cdp) {
    super(cdp.getTypeByQualifiedName(RuleTestAssertionsConstants.QNAME), cdp);
  }
  protected RuleTestAssertions(Datatype dt, ExtendedDataTypeProvider cdp) { super(dt, cdp); }

  public void setExpectedOutput(RuleTestExpectedOutput eo) {
    setProperty("expectedOutput", eo);
  }
  // Throws ClassCastException if the stored value is not a RuleTestExpectedOutput; with
  // nillable=true, a null result is written as an explicit nil element.
  @XmlElement(nillable=true)
  public RuleTestExpectedOutput getExpectedOutput() {
    return (RuleTestExpectedOutput) getProperty("expectedOutput");
  }

  public void setResultAssertions(List<Expression> ra) {
    setProperty("resultAssertions", ra);
  }
  // Unlike the non-nillable lists on the other types here, a null list is written as a nil element
  // rather than dropped.
  @XmlElement(nillable=true)
  public List<Expression> getResultAssertions() {
    return getListProperty("resultAssertions");
  }

  // Covers the same two properties as equals, in the same order, so changes to one must be
  // mirrored in the other.
  @Override
  public int hashCode() {
    return hash(getExpectedOutput(), getResultAssertions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof RuleTestAssertions)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RuleTestAssertions rhs = (RuleTestAssertions) obj;

    return equal(getExpectedOutput(), rhs.getExpectedOutput())
        && equal(getResultAssertions(), rhs.getResultAssertions());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
