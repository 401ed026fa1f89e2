package com.torneno.core.expr.portable.storage;

/**
 * Storage of timestamps as doubles counting milliseconds, stored and written like decimals.
 */
public final class StorageDoubleTimestamp extends StorageDouble {
  private static final long serialVersionUID = 1L;
  private static final StorageDoubleTimestamp INSTANCE = new StorageDoubleTimestamp();

  private StorageDoubleTimestamp() {
  }

  public static StorageDoubleTimestamp getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDoubleTimestampArray getArrayStorage() {
    return StorageDoubleTimestampArray.getInstance();
  }
}
