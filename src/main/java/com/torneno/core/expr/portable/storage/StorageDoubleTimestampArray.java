/*
 * Timestamp list storage keeps everything of the double list storage, including the Double[]
 * class, the instance test, allocation and the double numeric class, and changes only the element
 * handler to StorageDoubleTimestamp.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageDoubleTimestamp.
 */
@SuppressWarnings("serial")
public final class StorageDoubleTimestampArray extends StorageDoubleArray {
  private static final long serialVersionUID = 1L;

  private static final StorageDoubleTimestampArray INSTANCE = new StorageDoubleTimestampArray();

  private StorageDoubleTimestampArray() {
  }

  public static StorageDoubleTimestampArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDoubleTimestamp getComponentStorage() {
    return StorageDoubleTimestamp.getInstance();
  }
}
