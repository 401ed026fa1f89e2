/*
 * Describes one test update as a component label, a value expression string and a TypedValue
 * value, each kept in the inherited property store under its getter's key. JAXB reads and writes
 * the three as elements in propOrder order. equals and hashCode use the same three getters, so an
 * update built from a typed value and one filled through setters compare by content.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SailTestUpdateConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sailTestUpdate", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSailTestUpdate", name = "SailTestUpdate", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "componentLabel",
        "valueExpression",
        "value"})
public class SailTestUpdate extends GeneratedCdt {

  public SailTestUpdate(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SailTestUpdate(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public SailTestUpdate(ExtendedDataTypeProvider edtp) {
    // Resolves the update datatype by its qualified-name constant, so the provider must know that
    // name.
    super(edtp.getTypeByQualifiedName(SailTestUpdateConstants.QNAME), edtp);
  }

  protected SailTestUpdate(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setComponentLabel(String componentLabel) {
    setProperty("componentLabel", componentLabel);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getComponentLabel() {
    return getStringProperty("componentLabel");
  }

  public void setValueExpression(String valueExpression) {
    setProperty("valueExpression", valueExpression);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public String getValueExpression() {
    return getStringProperty("valueExpression");
  }

  public void setValue(TypedValue value) {
    setProperty("value", value);
  }

  /** -1:1 */
  @XmlElement(nillable = true)
  public TypedValue getValue() {
    // Returns the stored value through getTypedValueProperty, matching the TypedValue taken by
    // setValue, unlike the two string-valued properties.
    return getTypedValueProperty("value");
  }

  @Override
public int hashCode() {
    // Hashes exactly the three values equals compares, keeping the two methods consistent.
    return hash(getComponentLabel(), getValueExpression(), getValue());
  }

  @Override
  public boolean equals(Object o) {
    // Instances of other classes, and null, fail here before the identity shortcut is reached.
    if (!(o instanceof SailTestUpdate)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    SailTestUpdate that = (SailTestUpdate) o;
    return equal(this.getComponentLabel(), that.getComponentLabel())
          && equal(this.getValueExpression(), that.getValueExpression())
          && equal(this.getValue(), that.getValue());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // Builds the model for the given typed value through CdtModelFactory with this record's
    // provider, with an unchecked cast to T.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
