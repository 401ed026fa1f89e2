/*
 * Holds one style entry with a name, a value and a value expression, each stored as a string
 * property of the backing data. Unlike the component types beside it, it extends GeneratedCdt, and
 * it overrides getForeignAttributes only to attach @XmlAnyAttribute, so XML attributes outside the
 * schema are gathered into that map. hashCode and equals use the three string properties only.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EmbeddedSailStyleConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "EmbeddedSailStyle",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createEmbeddedSailStyle",
    propOrder = {
      "name", "value", "valueExpr"
    }
)
@XmlRootElement(name = "embeddedSailStyle", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class EmbeddedSailStyle extends GeneratedCdt {

  public EmbeddedSailStyle(final TypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EmbeddedSailStyle(final IsTypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EmbeddedSailStyle(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(EmbeddedSailStyleConstants.QNAME), datatypeProvider);
  }

  protected EmbeddedSailStyle(final Datatype cdt, final ExtendedDataTypeProvider datatypeProvider) {
    super(cdt, datatypeProvider);
  }

  // The override adds the annotation and still returns the superclass map, so JAXB and other
  // callers work on the same attributes.
  @Override
  @XmlAnyAttribute
  public Map<QName, String> getForeignAttributes() {
    return super.getForeignAttributes();
  }

  public void setName(final String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setValue(final String value) {
    setProperty("value", value);
  }

  public String getValue() {
    return getStringProperty("value");
  }

  public void setValueExpr(final String valueExpr) {
    setProperty("valueExpr", valueExpr);
  }

  public String getValueExpr() {
    return getStringProperty("valueExpr");
  }

  @Override
  public int hashCode() {
    // Foreign attributes are neither hashed nor compared, so two styles that differ only in extra
    // XML attributes are equal.
    return hash(getName(), getValue(), getValueExpr());
  }

  @Override
  public boolean equals(final Object obj) {
    // A null argument fails instanceof and returns false.
    if (!(obj instanceof EmbeddedSailStyle)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    final EmbeddedSailStyle that = (EmbeddedSailStyle) obj;
    return equal(getName(), that.getName()) &&
        equal(getValue(), that.getValue()) &&
        equal(getValueExpr(), that.getValueExpr());
  }

  @Override
  public <T> T create(final IsTypedValue value) {
    // Nested values become models bound to this style's datatype provider.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
