/*
 * List storage for Referable values, held as Referable[]; its single shared instance hands each
 * element to StorageContextReference.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Referable;

/**
 * Singleton array storage whose elements are handled by StorageContextReference.
 */
@SuppressWarnings("serial")
public final class StorageContextReferenceArray extends StorageArray<Referable> {
  private static final long serialVersionUID = 1L;

  private static final StorageContextReferenceArray INSTANCE = new StorageContextReferenceArray();

  private StorageContextReferenceArray() {
  }

  public static StorageContextReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageContextReference getComponentStorage() {
    return StorageContextReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Referable[].class;
  }

  /**
   * A plain instanceof test, so by Java array covariance an array of a Referable subtype also
   * passes, while null fails.
   */
  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Referable[];
  }

  /**
   * Outer array for lists of such lists; slots start null.
   */
  @Override
  public Referable[][] newArray(int size) {
    return new Referable[size][];
  }
}
