/*
 * Wraps a typed value as a label paired with an integer count, exposing both as named properties
 * of the inherited generated record and binding them to XML elements in label-then-count order.
 * The accessors read and write through the inherited property store. Equality and hashing are
 * derived from the same two values, so two instances with equal label and count compare equal
 * regardless of identity.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.LabelCountConstants;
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
@XmlRootElement(name = "labelCount", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createLabelCount", name = "LabelCount", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"label",
    "count"})
public class LabelCount extends GeneratedCdt implements HasLabel {

  public LabelCount(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LabelCount(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  // Builds an instance by resolving this type's datatype through the provider, using the
  // qualified-name constant.
  public LabelCount(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(LabelCountConstants.QNAME), edtp);
  }

  protected LabelCount(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @XmlElement(required = true)
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setCount(int count) {
    setProperty("count", count);
  }

  public int getCount() {
    // Passes 0 as the default and narrows whatever Number is stored through intValue, so a stored
    // long or double is truncated to int.
    return ((Number) getProperty("count", 0)).intValue();
  }

  @Override
  public int hashCode() {
    return hash(getLabel(), getCount());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null before the identity shortcut is reached.
    if (!(obj instanceof LabelCount)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    LabelCount other = (LabelCount) obj;
    return equal(getLabel(), other.getLabel()) &&
        equal(getCount(), other.getCount());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }

}
