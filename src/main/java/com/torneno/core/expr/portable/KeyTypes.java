/*
 * Pairs a record type's property names, held as KeysOptimized, with a parallel array of their
 * types, so position i in the key set and getType(i) describe the same field. A type with no
 * properties gets the one shared empty instance.
 */
package com.torneno.core.expr.portable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The field names of a record type with the type of each field, position by position.
 */
final class KeyTypes {
  private static final KeyTypes EMPTY = new KeyTypes(KeysOptimized.of(), new Type[0]);

  private final KeysOptimized keys;
  private final Type[] types;

  private KeyTypes(KeysOptimized keys, Type[] types) {
    this.keys = keys;
    this.types = types;
  }

  static KeyTypes of() {
    return EMPTY;
  }

  /**
   * The fields of the type's instance properties.
   */
  static KeyTypes of(Type<?> type, KeysConfig keysConfig) {
    PropertyDescriptor[] properties = type.instanceProperties();
    // Both null and empty properties give the shared empty instance, which uses the default key
    // config, not the one passed in.
    if (properties == null || properties.length == 0) {
      return EMPTY;
    }
    String[] names = new String[properties.length];
    Type[] types = new Type[properties.length];
    for (int i = 0; i < properties.length; i++) {
      names[i] = properties[i].getName();
      types[i] = properties[i].getType();
    }
    // KeysOptimized rejects null or duplicate names, and empty names unless keysConfig allows
    // them, so such properties throw IllegalArgumentException here.
    return new KeyTypes(KeysOptimized.of(names, keysConfig), types);
  }

  int size() {
    return types.length;
  }

  KeysOptimized keySet() {
    return keys;
  }

  Type getType(int i) {
    return types[i];
  }

  /**
   * The list is a read-only view over the same array, not a copy.
   */
  List<Type> getKeyTypesList() {
    return Collections.unmodifiableList(Arrays.asList(types));
  }
}
