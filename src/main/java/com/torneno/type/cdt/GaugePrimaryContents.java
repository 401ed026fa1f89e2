/*
 * Wraps a typed value as gauge primary contents with two properties, rich text of any object type
 * and a tooltip string, kept through the property accessors inherited from GeneratedCdt under the
 * keys "richText" and "tooltip". JAXB binds it through its getter and setter pairs, writing
 * richText before tooltip, and creates instances through the ObjectFactory method named in the
 * type annotation. Equality and hashing use just these two properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GaugePrimaryContentsConstants;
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
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createGaugePrimaryContents", name = "GaugePrimaryContents", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
      "richText",
      "tooltip"
})
@XmlRootElement(name = "gaugePrimaryContents", namespace = "http://www.talsatra.com/ae/types/2009")
public class GaugePrimaryContents
    extends GeneratedCdt
{

  public GaugePrimaryContents(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public GaugePrimaryContents(IsTypedValue typedVal, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedVal, extendedDataTypeProvider);
  }

  // Looks up this type's datatype on the provider by its qualified-name constant before
  // delegating, so only the provider is needed.
  public GaugePrimaryContents(ExtendedDataTypeProvider extendedDataTypeProvider) {
      super(extendedDataTypeProvider.getTypeByQualifiedName(GaugePrimaryContentsConstants.QNAME),
          extendedDataTypeProvider);
  }

  protected GaugePrimaryContents(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setRichText(Object richText) {
    setProperty("richText", richText);
  }

  // Returned as Object, since the stored rich text has no fixed Java type here; JAXB marks the
  // element as required.
  @XmlElement(required = true)
  public Object getRichText() {
    return getProperty("richText");
  }

  public void setTooltip(String tooltip) {
    setProperty("tooltip", tooltip);
  }

  @XmlElement(required = true)
  public String getTooltip() {
    return getStringProperty("tooltip");
  }

  @Override
  public int hashCode() {
    return hash(getRichText(), getTooltip());
  }

  @Override
  public boolean equals(Object obj) {
    // An instanceof test is false for null, so a null argument returns false before any cast.
    if (!(obj instanceof GaugePrimaryContents)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    GaugePrimaryContents rhs = ((GaugePrimaryContents) obj);

    return (equal(this.getRichText(), rhs.getRichText()) && equal(this.getTooltip(), rhs.getTooltip()));
  }

  @Override
  public <T extends Object>T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
