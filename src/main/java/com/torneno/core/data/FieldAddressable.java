package com.torneno.core.data;

import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.WithImmutabilityValidation;
import com.torneno.core.expr.portable.common.Session;

import java.util.List;

/**
 * A value made of named fields (a record, dictionary or map) that can be read and written by field
 * name or position. Writes return a new instance.
 */
public interface FieldAddressable<T> {

  int size();

  KeysOptimized keys();

  int getIndex(String key);

  Type getType(int index);

  T getAtIndex(int index);

  /** The field at the position as a value. */
  Value getValueAtIndex(int index);

  Object[] getFieldStorageValuesAsArray();

  List<Value> getFieldsAsList();

  Value getValue(String key);

  Value getValue(String key, WithImmutabilityValidation withImmutabilityValidation);

  Value getKeysAsValue();

  ImmutableDictionary getHiddenAttributes();

  FieldAddressable<T> set(Session session, String key, Value value);

  FieldAddressable<T> set(Session session, int index, Value value);

  FieldAddressable<T> setAll(Session session, String[] keys, Value[] values);

  FieldAddressable<T> setAll(Session session, int[] indices, Value[] values);
}
