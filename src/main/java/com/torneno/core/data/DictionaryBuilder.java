package com.torneno.core.data;

import com.torneno.core.expr.portable.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dictionary entry by entry, in insertion order; a key put again replaces its value.
 */
public final class DictionaryBuilder {
  private final List<String> keys = new ArrayList<>();
  private final List<Value> values = new ArrayList<>();

  private DictionaryBuilder() {
  }

  public static DictionaryBuilder builder() {
    return new DictionaryBuilder();
  }

  public DictionaryBuilder put(String key, Value value) {
    int index = keys.indexOf(key);
    if (index >= 0) {
      values.set(index, value);
    } else {
      keys.add(key);
      values.add(value);
    }
    return this;
  }

  public Dictionary build() {
    return new Dictionary(keys.toArray(new String[0]), values.toArray(new Value[0]));
  }
}
