package com.torneno.core.expr.portable;

import com.torneno.core.data.Variant;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Lets JAXB carry a {@link Value} as text: the value is written as the JSON of a variant holding it,
 * which names its type, so reading the text back gives a value of the same type.
 */
public class ValueXmlAdapter extends XmlAdapter<String, Value> {

  @Override
  public Value unmarshal(String json) {
    if (json == null) {
      return null;
    }
    Variant variant = Type.VARIANT.fromJson(json);
    if (variant == null) {
      return Type.NULL.valueOf(null);
    }
    return variant.getType().valueOf(variant.getValue());
  }

  @Override
  public String marshal(Value value) {
    if (value == null) {
      return null;
    }
    Variant variant = value instanceof Variant ? (Variant) value : new Variant(value);
    return Type.VARIANT.valueOf(variant).toJson();
  }
}
