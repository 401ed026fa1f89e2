package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.KeysConfig;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Field types of a record type. A key the record type lacks is read as a variant, and attribute
 * keys ("@name") as variants too, so the record reader can match them afterwards.
 */
final class KeyToTypeRecord implements KeyToType {
  private final Type recordType;

  KeyToTypeRecord(Type recordType) {
    if (recordType == null) {
      throw new JsonRuntimeException("A record cannot be read without its type");
    }
    this.recordType = recordType;
  }

  @Override
  public Type getType(KeysConfig keysConfig, String key) {
    Integer index = recordType.getKeyIndexCaseSensitive(key);
    if (index == null) {
      index = recordType.getKeyIndexCaseInsensitive(key);
    }
    return index == null ? Type.VARIANT : recordType.getKeyType(index);
  }

  /**
   * The keys a union (XSD choice) property may be written under: a choice property is named by its
   * member keys joined with '|', and a plain name stands for itself.
   */
  static String[] unionElements(String keyName) {
    return keyName.split("\\|");
  }

  @Override
  public Value valueOf(Type type, Object storageValue) {
    return type.valueOf(storageValue);
  }
}
