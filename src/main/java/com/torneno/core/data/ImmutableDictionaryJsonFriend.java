package com.torneno.core.data;

import com.torneno.core.expr.portable.KeysConfig;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.Value;

/**
 * Gives the JSON reader of maps the constructor it needs.
 */
public final class ImmutableDictionaryJsonFriend {

  private ImmutableDictionaryJsonFriend() {}

  /** The map of the keys and values read, keyed as the configuration says. */
  public static ImmutableDictionary ofImmutableDictionaryFromJson(String[] keys, Value[] values, KeysConfig keysConfig) {
    return new ImmutableDictionary(KeysOptimized.of(keys, keysConfig), values);
  }
}
