/*
 * Pairs the array form of day-number dates with its element storage:
 * StorageIntegerDate.getArrayStorage returns this instance, and getComponentStorage leads back, so
 * each reaches the other.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageIntegerDate.
 */
@SuppressWarnings("serial")
public final class StorageIntegerDateArray extends StorageIntegerArray {
  private static final long serialVersionUID = 1L;

  /**
   * Built once at class load; the private constructor keeps it the only instance.
   */
  private static final StorageIntegerDateArray INSTANCE = new StorageIntegerDateArray();

  private StorageIntegerDateArray() {
  }

  public static StorageIntegerDateArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerDate getComponentStorage() {
    return StorageIntegerDate.getInstance();
  }
}
