package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.KeysConfig;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Field types taken from one supplying type: a type with keys (a record type) gives each key its
 * field type; every other key, and every key of a type without keys, gets the supplying type
 * itself (VARIANT for dictionaries and maps).
 */
final class KeyToTypeSupplier implements KeyToType {
  private final Type supplier;

  KeyToTypeSupplier(Type supplier) {
    this.supplier = supplier;
  }

  @Override
  public Type getType(KeysConfig keysConfig, String key) {
    if (supplier.getKeyLength() == 0) {
      return supplier;
    }
    Integer index = (keysConfig == null || keysConfig.isCaseSensitive())
        ? supplier.getKeyIndexCaseSensitive(key)
        : supplier.getKeyIndexCaseInsensitive(key);
    return index == null ? Type.VARIANT : supplier.getKeyType(index);
  }

  @Override
  public Value valueOf(Type type, Object storageValue) {
    // A variant read for a field is itself the value, with the type of what it holds.
    return storageValue instanceof Variant ? (Variant) storageValue : type.valueOf(storageValue);
  }
}
