/*
 * Wraps a typed value of the sequential picker token datatype with a category, an id, display
 * text, a typed value and a preceding separator resource. Setters store each field under its own
 * string key and getters read the same key back, with value going through getTypedValueProperty
 * and the separator through a cast to Resource. JAXB binds these pairs in propOrder order, and
 * equals and hashCode both use all five getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SequentialPickerTokenConstants;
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

/**
 * The ObjectFactory method supplies instances to JAXB, since every constructor here takes
 * arguments.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sequentialPickerToken", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSequentialPickerToken", name = "SequentialPickerToken", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "category",
    "id",
    "text",
    "value",
    "precedingSeparatorResource"
})
public class SequentialPickerToken extends GeneratedCdt {

  public SequentialPickerToken(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SequentialPickerToken(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Creates an empty token of the type found under the token qualified name; the lookup runs
  // before super because the datatype is super's first argument.
  public SequentialPickerToken(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(SequentialPickerTokenConstants.QNAME), edtp);
  }

  protected SequentialPickerToken(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setCategory(String category) {
    setProperty("category", category);
  }

  @XmlElement(required = true)
  public String getCategory() {
    return getStringProperty("category");
  }

  public void setId(String id) {
    setProperty("id", id);
  }

  // required true marks the element as mandatory in the schema JAXB generates for this type.
  @XmlElement(required = true)
  public String getId() {
    return getStringProperty("id");
  }

  public void setText(String text) {
    setProperty("text", text);
  }

  @XmlElement(required = true)
  public String getText() {
    return getStringProperty("text");
  }

  public void setValue(TypedValue value) {
    setProperty("value", value);
  }

  @XmlElement(required = true)
  public TypedValue getValue() {
    // Read through getTypedValueProperty, unlike the plain string fields, so the result is a
    // TypedValue rather than a raw object.
    return getTypedValueProperty("value");
  }

  public void setPrecedingSeparatorResource(Resource precedingSeparatorResource) {
    setProperty("precedingSeparatorResource", precedingSeparatorResource);
  }

  @XmlElement(required = true)
  public Resource getPrecedingSeparatorResource() {
    // A stored value that is not a Resource makes this cast throw ClassCastException.
    return (Resource) getProperty("precedingSeparatorResource");
  }

  @Override
  public int hashCode() {
    return hash(getCategory(), getId(), getText(), getValue(), getPrecedingSeparatorResource());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SequentialPickerToken)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    // Every field in this chain must match, and the chain stops at the first mismatch.
    return equal(getCategory(), ((SequentialPickerToken) obj).getCategory()) && equal(getId(), ((SequentialPickerToken) obj).getId()) &&
        equal(getText(), ((SequentialPickerToken) obj).getText()) && equal(getValue(), ((SequentialPickerToken) obj).getValue()) && equal(
        getPrecedingSeparatorResource(),
        ((SequentialPickerToken) obj).getPrecedingSeparatorResource());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
