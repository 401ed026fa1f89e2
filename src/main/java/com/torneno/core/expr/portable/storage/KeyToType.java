package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.KeysConfig;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Gives the type of each field read from a JSON object, and makes the field's value from what the
 * field's storage read.
 */
interface KeyToType {
  Type getType(KeysConfig keysConfig, String key);

  Value valueOf(Type type, Object storageValue);
}
