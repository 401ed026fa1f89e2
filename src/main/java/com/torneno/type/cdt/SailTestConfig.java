/*
 * Holds one test configuration as a typed record. Its six values live in the inherited property
 * store, and each setter and getter pair writes and reads the same string key. JAXB binds those
 * pairs as XML elements in propOrder order, creates instances through ObjectFactory when
 * unmarshalling, and writes null values as nil. equals and hashCode both compare all six getter
 * results, so two configs built from different typed values are equal when their stored contents
 * match.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SailTestConfigConstants;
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
 * When propOrder is given, it must name every bound property. Adding a property means adding its
 * name here as well as a setter and getter pair that use one shared key.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sailTestConfig", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSailTestConfig", name = "SailTestConfig", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "initialExpression",
        "expectedExpression",
        "initialAssertions",
        "setupExpression",
        "teardownExpression",
        "cases"})
public class SailTestConfig extends GeneratedCdt {

  public SailTestConfig(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SailTestConfig(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public SailTestConfig(ExtendedDataTypeProvider edtp) {
    // Resolves the config datatype from the provider by its qualified-name constant, so the
    // provider must know that name. The config is then built from the type alone rather than from
    // an existing typed value.
    super(edtp.getTypeByQualifiedName(SailTestConfigConstants.QNAME), edtp);
  }

  protected SailTestConfig(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setInitialExpression(String initialExpression) {
    setProperty("initialExpression", initialExpression);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getInitialExpression() {
    return getStringProperty("initialExpression");
  }

  public void setExpectedExpression(String expectedExpression) {
    setProperty("expectedExpression", expectedExpression);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getExpectedExpression() {
    return getStringProperty("expectedExpression");
  }

  public void setInitialAssertions(List<String> initialAssertions) {
    setProperty("initialAssertions", initialAssertions);
  }

  /** -1:N */
  @XmlElement(nillable = true)
  public List<String> getInitialAssertions() {
    return getListProperty("initialAssertions");
  }

  public void setSetupExpression(String setupExpression) {
    setProperty("setupExpression", setupExpression);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getSetupExpression() {
    return getStringProperty("setupExpression");
  }

  public void setTeardownExpression(String teardownExpression) {
    setProperty("teardownExpression", teardownExpression);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getTeardownExpression() {
    return getStringProperty("teardownExpression");
  }

  public void setCases(List<SailTestCase> cases) {
    setProperty("cases", cases);
  }

  /** -1:N */
  @XmlElement(nillable = true)
  public List<SailTestCase> getCases() {
    return getListProperty("cases");
  }

  @Override
public int hashCode() {
    // Uses the same six getters as equals, which keeps hash codes consistent with equality. A
    // property added to one must be added to the other.
    return hash(getInitialExpression(), getExpectedExpression(), getInitialAssertions(),
        getSetupExpression(), getTeardownExpression(), getCases());
  }

  @Override
  public boolean equals(Object o) {
    // The type test runs before the identity check, so null and objects of other classes return
    // false at once.
    if (!(o instanceof SailTestConfig)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SailTestConfig that = (SailTestConfig) o;
    return equal(this.getInitialExpression(), that.getInitialExpression())
          && equal(this.getExpectedExpression(), that.getExpectedExpression())
          && equal(this.getInitialAssertions(), that.getInitialAssertions())
          && equal(this.getSetupExpression(), that.getSetupExpression())
          && equal(this.getTeardownExpression(), that.getTeardownExpression())
          && equal(this.getCases(), that.getCases());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // Passes the typed value to CdtModelFactory with this instance's provider. The cast to T is
    // unchecked, so a caller that expects the wrong model class gets a ClassCastException where
    // the result is used, not here.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
