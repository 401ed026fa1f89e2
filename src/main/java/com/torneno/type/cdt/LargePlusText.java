/*
 * Models a component holding two lists, values and actions, stored as named properties of the
 * inherited generated record and serialized as XML elements in that order. It is also marked
 * formattable alongside its parent component type. Equality and hashing are both computed from the
 * two lists through the same getters, which keeps the two methods consistent.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LargePlusTextConstants;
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
@XmlRootElement(name = "largePlusText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createLargePlusText", name = "LargePlusText", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"values",
    "actions"})
public class LargePlusText 
  extends Component
  implements com.torneno.type.cdt.Formattable

{

  public LargePlusText(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LargePlusText(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LargePlusText(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(LargePlusTextConstants.QNAME), edtp);
  }

  protected LargePlusText(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

  // With nillable = false, a null list is left out of the XML instead of being written as an
  // explicit nil element.
  @XmlElement(nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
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
    // Uses the same two getters as equals, so instances that compare equal also hash equally.
    return hash(getValues(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LargePlusText)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    LargePlusText other = (LargePlusText) obj;
    return equal(getValues(), other.getValues()) &&
        equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // The unchecked cast hands back whatever the factory builds for the value. If the caller's
    // expected type differs, the failure surfaces as a ClassCastException where the result is
    // assigned.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }

}
