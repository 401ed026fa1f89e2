/*
 * Holds a single value of any type together with a name. The value is a property written as a JAXB
 * element, and the name is an attribute written as an XML attribute. The class declares its own
 * qualified-name constants, and the no-type constructor resolves its datatype through them.
 * Equality and hashing use Guava's Objects helpers over value and name.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.google.common.base.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = NamedTypedValue.LOCAL_PART, namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createNamedTypedValue",
    propOrder = {
          "value"
    }
)
@XmlRootElement(name = "namedTypedValue", namespace = "http://www.talsatra.com/ae/types/2009")
public class NamedTypedValue extends GeneratedCdt {
  // Shared by the XmlType name and QNAME, so the schema type name and the datatype lookup key
  // always match.
  public static final String LOCAL_PART = "NamedTypedValue";

  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  // Keys used for storage, and NAME also serves as the XML attribute name in getName's annotation.
  public static final String NAME = "name";
  public static final String VALUE = "value";

  public NamedTypedValue(final TypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  public NamedTypedValue(final IsTypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  // Looks up the datatype by this class's own QNAME rather than a constants class.
  public NamedTypedValue(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(QNAME), extendedDataTypeProvider);
  }

  protected NamedTypedValue(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setValue(final Object value) {
    setProperty(VALUE, value);
  }

  @XmlElement(nillable=true)
  public Object getValue() {
    // Returns the raw property object with no cast, since the value may be of any type.
    return getProperty(VALUE);
  }

  public void setName(final String name) {
    // Stored through setAttribute, not setProperty, so the name stays separate from the value
    // property and JAXB writes it as an XML attribute.
    setAttribute(NAME, name);
  }

  @XmlAttribute(name=NAME)
  public String getName() {
    // A null attribute casts to null, so an unnamed instance returns null here.
    return (String) getAttribute(NAME);
  }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof NamedTypedValue)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    final NamedTypedValue other = (NamedTypedValue) o;
    // Guava's Objects.equal treats two nulls as equal, so two instances with neither value nor
    // name set compare equal.
    return Objects.equal(getValue(), other.getValue())
        && Objects.equal(getName(), other.getName());
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, in value-then-name order.
    return Objects.hashCode(getValue(), getName());
  }

  @Override
  public <T> T create(final IsTypedValue backing) {
    return CdtModelFactory.create(backing, getDatatypeProvider());
  }
}
