/*
 * Links the array form of millisecond times to StorageIntegerTime, whose getArrayStorage returns
 * this instance while getComponentStorage returns that element storage.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageIntegerTime.
 */
@SuppressWarnings("serial")
public final class StorageIntegerTimeArray extends StorageIntegerArray {
  private static final long serialVersionUID = 1L;

  /**
   * Created once at class load; the private constructor keeps it the only instance.
   */
  private static final StorageIntegerTimeArray INSTANCE = new StorageIntegerTimeArray();

  private StorageIntegerTimeArray() {
  }

  public static StorageIntegerTimeArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerTime getComponentStorage() {
    return StorageIntegerTime.getInstance();
  }
}
