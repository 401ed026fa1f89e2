package com.torneno.core.expr.portable.storage;

/**
 * Storage of a value made of other values (lists). Such a value is mutable, so it is never
 * interned and is copied element by element.
 */
public abstract class StorageComposite<T> extends Storage<T> {
  private static final long serialVersionUID = 1L;

  @Override
  public boolean isInternable() {
    return false;
  }
}
