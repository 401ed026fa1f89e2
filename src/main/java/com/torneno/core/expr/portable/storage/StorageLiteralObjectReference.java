package com.torneno.core.expr.portable.storage;

/**
 * Storage of references to parts of design objects written literally in expressions (record
 * fields, relationships and actions). A reference names its target and never changes.
 */
public abstract class StorageLiteralObjectReference<T> extends StorageNullableAtom<T> {
  private static final long serialVersionUID = 1L;

  @Override
  public boolean isImmutable() {
    return true;
  }
}
