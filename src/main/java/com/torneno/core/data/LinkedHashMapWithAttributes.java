package com.torneno.core.data;

import com.torneno.core.expr.portable.PortableTypedValue;

import java.util.LinkedHashMap;

/**
 * The typed value storage of a record map: its entries, carrying along the map's hidden attributes
 * so that the record map read back from it keeps them.
 */
public class LinkedHashMapWithAttributes extends LinkedHashMap<PortableTypedValue, PortableTypedValue> {
  private static final long serialVersionUID = 1L;

  private final ImmutableDictionary hiddenAttributes;

  public LinkedHashMapWithAttributes(ImmutableDictionary hiddenAttributes) {
    this.hiddenAttributes = hiddenAttributes;
  }

  public ImmutableDictionary getHiddenAttributes() {
    return hiddenAttributes;
  }

}
