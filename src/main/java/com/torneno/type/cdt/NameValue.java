/*
 * Pairs a name string with a TypedValue. Both are kept as properties on the backing value and
 * exposed to JAXB in name-then-value order. equals and hashCode use only those two getters, and
 * create hands new backings to CdtModelFactory with this instance's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.NameValueConstants;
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
@XmlType(
    name = "NameValue", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createNameValue",
    propOrder = {
          "name",
          "value"
    }
)
@XmlRootElement(name = "nameValue", namespace = "http://www.talsatra.com/ae/types/2009")
public class NameValue extends GeneratedCdt {
  public NameValue(final TypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  public NameValue(final IsTypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  // Resolves the datatype from the provider by this type's qualified name before delegating to the
  // super constructor.
  public NameValue(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(NameValueConstants.QNAME), extendedDataTypeProvider);
  }

  protected NameValue(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setName(final String name) {
    setProperty("name", name);
  }

  // required=true makes the name element mandatory in the schema JAXB derives, while the value
  // element is nillable.
  @XmlElement(required=true)
  public String getName() {
    return getStringProperty("name");
  }

  public void setValue(final TypedValue value) {
    setProperty("value", value);
  }

  @XmlElement(nillable=true)
  public TypedValue getValue() {
    // Returned as a TypedValue, the same type setValue stores, rather than as a plain Object.
    return getTypedValueProperty("value");
  }

  @Override
  public int hashCode() {
    return hash(getName(), getValue());
  }

  @Override
  public boolean equals(final Object o) {
    // A null argument fails the instanceof test and returns false.
    if (!(o instanceof NameValue)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    final NameValue other = (NameValue) o;
    // Two instances are equal when both name and value match under equal, so the comparison covers
    // exactly the two serialized properties.
    return equal(getName(), other.getName())
    && equal(getValue(), other.getValue());
  }

  @Override
  public <T> T create(final IsTypedValue backing) {
    return CdtModelFactory.create(backing, getDatatypeProvider());
  }
}
