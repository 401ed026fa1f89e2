/*
 * Shared behaviour for scalar storages. Every integer-index path throws the same
 * IllegalArgumentException naming INTEGER and the indexed type: insert, delete, select by list or
 * scalar index, and update by list or scalar index. A property update is rejected as well, while a
 * property select is handed to the special-property lookup. Typed-value conversion and deep copy
 * return the value unchanged, and take goes through the list storage.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Select.SelectIndex;

import java.util.List;

/**
 * Storage of a single (scalar) value. A scalar holds no positions, so an integer index into it is
 * rejected, while a property index reaches only the special properties every value has. Lists of
 * the scalar use the storage named by {@link #getArrayStorage()}.
 */
public abstract class StorageAtom<T> extends Storage<T> {
  private static final long serialVersionUID = 1L;

  /**
   * A scalar is its own component storage, so code asking for the element storage of a scalar gets
   * the same storage back.
   */
  @Override
  public Storage getComponentStorage() {
    return this;
  }

  @Override
  public boolean isList() {
    return false;
  }

  /**
   * Built per call so each failure names the type that was indexed.
   */
  private static IllegalArgumentException cannotIndexInteger(Type type) {
    return new IllegalArgumentException("Invalid index: Cannot index type " + Type.INTEGER + " into type " + type);
  }

  @Override
  protected Value doInsertAt(Value<T> parent, Value subscript, ExtractedIndex xidx, Value[] remainingIndexes,
      Value value, Session session) {
    throw cannotIndexInteger(parent.getType());
  }

  @Override
  protected Value doDeleteAt(Type<T> valType, T toDelete, Value index, ExtractedIndex xidx, Value[] indexes,
      Session session) {
    throw cannotIndexInteger(valType);
  }

  @Override
  protected Value doSelect_integerListIndex(Value<T> value, List<Integer> listIndex, SelectIndex[] remainingIndexes,
      Value catchValue, Session session, boolean optimizeLens) {
    // The catch value, if any, is offered to the fallback first; the exception below is raised
    // only if that call returns.
    FallbackToDefault.signalIfNotNull(catchValue);
    throw cannotIndexInteger(value.getType());
  }

  @Override
  protected Value doSelect_integerScalarIndex(Value<T> value, int scalarIndex, SelectIndex[] remainingIndexes,
      Value catchValue, Session session, boolean optimizeLens) {
    FallbackToDefault.signalIfNotNull(catchValue);
    throw cannotIndexInteger(value.getType());
  }

  @Override
  protected Value doSelect_stringIndex(Value<T> value, String p, SelectIndex[] remainingIndexes, Value catchValue,
      Session session, boolean optimizeLens) {
    // Only the properties every value has can be read from a scalar; other names are left to that
    // lookup.
    return doSelect_fromSpecialProperties(value, p, remainingIndexes, catchValue, session, optimizeLens);
  }

  @Override
  protected Value doUpdate_StringIndex(Value<T> parent, String p, Value[] remainingIndices, Value value,
      UpdateMode mode, Session session) {
    // Unlike select, an update reaches no property of a scalar, not even a special one.
    throw cannotIndexPropertyException(p, parent.getType());
  }

  @Override
  protected Value doUpdate_integerListIndex(Value parent, Integer[] listIndex, Value[] remainingIndices, Value value,
      UpdateMode mode, Session session) {
    throw cannotIndexInteger(parent.getType());
  }

  @Override
  protected Value doUpdate_integerScalarIndex(Value parent, ExtractedIndex xidx, Value[] remainingIndices, Value value,
      UpdateMode mode, Session session) {
    throw cannotIndexInteger(parent.getType());
  }

  /**
   * A scalar taken as a one-element list: a count of n repeats it n times.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object take(int length, Object sval) {
    // Wraps the scalar in a one-element array and lets the list storage repeat it; for a length of
    // 3 and a scalar x, the list storage receives [x] and 3.
    T[] single = newArray(1);
    single[0] = (T) sval;
    return getArrayStorage().take(length, single);
  }

  /**
   * A scalar is the same object in and out of typed value storage; subclasses with a null object
   * of their own, such as StorageDouble, override both directions.
   */
  @Override
  public Object fromTypedValueStorage(Type<T> t, Object value) {
    return value;
  }

  @Override
  public Object toTypedValueStorage(Type<T> t, Object rec) {
    return rec;
  }

  /**
   * No copy is made; the same object is returned.
   */
  @Override
  public T deepCopyOf(T value) {
    return value;
  }
}
