/*
 * Holds one test step: a description, an update kept as a TypedValue, an expected string and a
 * list of assertion strings, all in the inherited property store under the keys the getters read.
 * JAXB maps the four getters to elements in propOrder order and builds instances through
 * ObjectFactory. equals and hashCode both rely on the same four getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SailTestStepConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sailTestStep", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSailTestStep", name = "SailTestStep", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "description",
        "update",
        "expected",
        "assertions"})
public class SailTestStep extends GeneratedCdt {

  public SailTestStep(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SailTestStep(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public SailTestStep(ExtendedDataTypeProvider edtp) {
    // Looks up the step datatype by its qualified-name constant before handing it to the
    // superclass, so the provider must know that name.
    super(edtp.getTypeByQualifiedName(SailTestStepConstants.QNAME), edtp);
  }

  protected SailTestStep(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setDescription(String description) {
    setProperty("description", description);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getDescription() {
    return getStringProperty("description");
  }

  public void setUpdate(TypedValue update) {
    setProperty("update", update);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public TypedValue getUpdate() {
    // Read through getTypedValueProperty rather than getStringProperty, matching the TypedValue
    // its setter stores.
    return getTypedValueProperty("update");
  }

  public void setExpected(String expected) {
    setProperty("expected", expected);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getExpected() {
    return getStringProperty("expected");
  }

  public void setAssertions(List<String> assertions) {
    setProperty("assertions", assertions);
  }

  /** -1:N */
  @XmlElement(nillable = true)
  public List<String> getAssertions() {
    return getListProperty("assertions");
  }

  @Override
public int hashCode() {
    // Covers the same four values that equals compares, so equal steps hash alike.
    return hash(getDescription(), getUpdate(), getExpected(), getAssertions());
  }

  @Override
  public boolean equals(Object o) {
    // Because the type test comes first, equals(null) returns false before any field is compared.
    if (!(o instanceof SailTestStep)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SailTestStep that = (SailTestStep) o;
    return equal(this.getDescription(), that.getDescription()) && equal(this.getUpdate(), that.getUpdate())
          && equal(this.getExpected(), that.getExpected()) && equal(this.getAssertions(), that.getAssertions());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // Delegates model construction to CdtModelFactory with the provider this step was built with.
    // The cast to the caller's type parameter is unchecked.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
