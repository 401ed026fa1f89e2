/*
 * Reuses the String[] handling of StorageStringArray and only swaps the component storage.
 * Elements therefore go to StorageStringSentinel, keeping sentinel arrays apart from ordinary
 * string arrays.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageStringSentinel.
 */
@SuppressWarnings("serial")
public final class StorageStringSentinelArray extends StorageStringArray {
  private static final long serialVersionUID = 1L;

  private static final StorageStringSentinelArray INSTANCE = new StorageStringSentinelArray();

  private StorageStringSentinelArray() {
  }

  public static StorageStringSentinelArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageStringSentinel getComponentStorage() {
    return StorageStringSentinel.getInstance();
  }
}
