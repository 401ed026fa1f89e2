package com.torneno.core.util;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.portable.Value;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a map entry by entry, in insertion order; a key put again replaces its value.
 */
public final class FluentImmutableDictionary {

  private final Map<String, Value> entries = new LinkedHashMap<>();

  public FluentImmutableDictionary put(String key, Value value) {
    entries.put(key, value);
    return this;
  }

  public ImmutableDictionary toImmutableDictionary() {
    return ImmutableDictionary.of(entries);
  }
}
