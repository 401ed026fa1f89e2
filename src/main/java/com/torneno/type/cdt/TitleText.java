/*
 * Wraps a typed value that holds a single list property, values, and exposes it through a
 * getter/setter pair that JAXB binds as its only element. It extends GeneratedCdt rather than
 * Component, implements Formattable, and its equality and hash depend on that list alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.TitleTextConstants;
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
@XmlRootElement(name = "titleText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "TitleText",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createTitleText",
  propOrder = { "values" }
)
public class TitleText extends GeneratedCdt implements Formattable {

  public TitleText(final TypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public TitleText(final IsTypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  // Looks up the datatype by TitleTextConstants.QNAME, so the provider must have that type
  // registered.
  public TitleText(final ExtendedDataTypeProvider tp) {
    super(tp.getTypeByQualifiedName(TitleTextConstants.QNAME), tp);
  }

  protected TitleText(final Datatype dt, final ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public void setValues(final List<Object> values) {
    setProperty("values", values);
  }

  // Not nillable: when the list is absent, the element is left out of the XML.
  @XmlElement(nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  @Override
  public int hashCode() {
    // Only the values list feeds the hash, which matches the single comparison in equals.
    return hash(getValues());
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof TitleText)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final TitleText other = (TitleText) obj;
    return (equal(getValues(),  other.getValues()));
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
