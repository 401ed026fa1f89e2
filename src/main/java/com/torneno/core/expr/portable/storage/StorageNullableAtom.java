package com.torneno.core.expr.portable.storage;

/**
 * Scalar storage whose null is a plain Java null: it has no sentinel value standing for null, so a
 * value is null exactly when the storage value is null, and the legacy null is null as well.
 */
public abstract class StorageNullableAtom<T> extends StorageAtom<T> {
  private static final long serialVersionUID = 1L;

  @Override
  public T getNull() {
    return null;
  }

  @Override
  public T getDeprecatedNull() {
    return null;
  }

  @Override
  public boolean isNull(Object value) {
    return value == null;
  }
}
