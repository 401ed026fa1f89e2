/*
 * Represents a formattable component made of a values list and an actions list, each kept as a
 * named property in the inherited record and emitted as XML elements with values first. Getters
 * and setters go straight through the property store. Both equals and hashCode derive from the two
 * lists.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LargeTextConstants;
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
@XmlRootElement(name = "largeText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createLargeText", name = "LargeText", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"values",
    "actions"})
public class LargeText 
  extends Component
  implements com.torneno.type.cdt.Formattable

{

  public LargeText(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LargeText(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  // Creates an instance whose datatype is looked up through the provider by this type's
  // qualified-name constant.
  public LargeText(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(LargeTextConstants.QNAME), edtp);
  }

  protected LargeText(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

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
    return hash(getValues(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // Checks the type before identity. Because instanceof is false for null, null never reaches
    // the cast.
    if (!(obj instanceof LargeText)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    LargeText other = (LargeText) obj;
    return equal(getValues(), other.getValues()) &&
        equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Delegates to the shared model factory with this instance's datatype provider. The generic
    // result is cast unchecked to whatever type the caller assigns it to.
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }

}
