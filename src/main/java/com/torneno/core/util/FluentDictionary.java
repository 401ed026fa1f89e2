package com.torneno.core.util;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a dictionary entry by entry, in insertion order; a key put again replaces its value.
 */
public final class FluentDictionary {

  private final Map<String, Value> entries = new LinkedHashMap<>();

  private FluentDictionary() {
  }

  public static FluentDictionary create() {
    return new FluentDictionary();
  }

  /** A builder starting with the entries of the dictionary. */
  public static FluentDictionary fromExistingDictionary(Dictionary dictionary) {
    FluentDictionary d = new FluentDictionary();
    for (String key : dictionary.getKeys()) {
      d.put(key, dictionary.getValue(key));
    }
    return d;
  }

  public FluentDictionary put(String key, Value value) {
    entries.put(key, value);
    return this;
  }

  /** The value at the key, or null. */
  public Value get(String key) {
    return entries.get(key);
  }

  public Dictionary toDictionary() {
    return new Dictionary(entries.keySet().toArray(new String[0]), entries.values().toArray(new Value[0]));
  }

  public Value<Dictionary> toValue() {
    return Type.DICTIONARY.valueOf(toDictionary());
  }
}
