/*
 * Wraps a typed value of the small text datatype as a Formattable Component holding two lists,
 * values and actions, stored under their propOrder names. Equality and hashing compare just those
 * two lists, and create hands a typed value to CdtModelFactory with this instance's datatype
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SmallTextConstants;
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
@XmlRootElement(name="smallText", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(
    name="SmallText",
    namespace="http://www.talsatra.com/ae/types/2009",
    factoryClass=ObjectFactory.class,
    factoryMethod="createSmallText",
    propOrder={ "values", "actions" }
)
public class SmallText extends Component implements Formattable {


  public SmallText(TypedValue typedValue, ExtendedDataTypeProvider xtdp) {
    super(typedValue, xtdp);
  }

  public SmallText(IsTypedValue typedValue, ExtendedDataTypeProvider xtdp) {
    super(typedValue, xtdp);
  }

  public SmallText(ExtendedDataTypeProvider xtdp) {
    super(xtdp.getTypeByQualifiedName(SmallTextConstants.QNAME), xtdp);
  }

  protected SmallText(Datatype astType, ExtendedDataTypeProvider xtdp) {
    super(astType, xtdp);
  }

  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

  // values is a List of Object, so nothing here restricts its element types; nillable=false stops
  // JAXB from writing the list as nil.
  @XmlElement(nillable=false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    return hash(getValues(), getActions());
  }

  @Override
  public boolean equals(Object instance) {
    // The instanceof test rejects null and other component types before the cast below.
    if (!(instance instanceof SmallText)) {
      return false;
    }

    if (this == instance) {
      return true;
    }

    SmallText that = (SmallText)instance;
    // Only these two getters are compared, so any other state the superclass holds does not affect
    // equality.
    return equal(getValues(), that.getValues())
       && equal(getActions(), that.getActions())
       ;
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

}
