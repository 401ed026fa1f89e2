package com.torneno.core.expr.portable.storage;

/**
 * Storage of a single value made of named or typed parts (records, dictionaries, maps, variants).
 * Such a value is not interned; its null is a plain Java null.
 */
public abstract class StorageCompositeNullableAtom<T> extends StorageNullableAtom<T> {
  private static final long serialVersionUID = 1L;

  @Override
  public boolean isInternable() {
    return false;
  }
}
