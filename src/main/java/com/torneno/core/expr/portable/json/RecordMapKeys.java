package com.torneno.core.expr.portable.json;

import java.util.Collections;
import java.util.Map;

/**
 * The display key of each field key of a record map type.
 */
public final class RecordMapKeys {
  private final Map<String, String> displayKeys;

  public RecordMapKeys(Map<String, String> displayKeys) {
    this.displayKeys = Collections.unmodifiableMap(displayKeys);
  }

  /** The display key for the field key, or the field key itself when it has none. */
  public String getDisplayKey(String key) {
    String displayKey = displayKeys.get(key);
    return displayKey == null ? key : displayKey;
  }
}
