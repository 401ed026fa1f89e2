/*
 * Pairs the array form of integer-coded booleans with its element storage:
 * StorageIntegerBoolean.getArrayStorage returns this instance, and getComponentStorage points
 * back, so either side reaches the other.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageIntegerBoolean.
 */
@SuppressWarnings("serial")
public final class StorageIntegerBooleanArray extends StorageIntegerArray {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads; with the constructor private, getInstance always returns this
   * same object.
   */
  private static final StorageIntegerBooleanArray INSTANCE = new StorageIntegerBooleanArray();

  private StorageIntegerBooleanArray() {
  }

  public static StorageIntegerBooleanArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerBoolean getComponentStorage() {
    return StorageIntegerBoolean.getInstance();
  }
}
