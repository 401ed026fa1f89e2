/*
 * Links the array form of integer ids to StorageIntegerKey, whose getArrayStorage returns this
 * instance while getComponentStorage returns that element storage.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageIntegerKey.
 */
@SuppressWarnings("serial")
public final class StorageIntegerKeyArray extends StorageIntegerArray {
  private static final long serialVersionUID = 1L;

  /**
   * Created once at class load; the private constructor keeps it the sole instance.
   */
  private static final StorageIntegerKeyArray INSTANCE = new StorageIntegerKeyArray();

  private StorageIntegerKeyArray() {
  }

  public static StorageIntegerKeyArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerKey getComponentStorage() {
    return StorageIntegerKey.getInstance();
  }
}
