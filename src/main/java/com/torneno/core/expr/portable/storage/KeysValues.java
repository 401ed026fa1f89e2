package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Value;

/**
 * The keys of a value with named fields and the field values, position by position.
 */
public final class KeysValues {
  private final String[] keys;
  private final Value[] values;

  public KeysValues(String[] keys, Value[] values) {
    if (keys.length != values.length) {
      throw new IllegalArgumentException("Keys and values differ in length: " + keys.length + " and " + values.length);
    }
    this.keys = keys;
    this.values = values;
  }

  public String[] getKeys() {
    return keys;
  }

  public Value[] getValues() {
    return values;
  }
}
