/*
 * Reuses the String[] handling of StorageStringArray and only swaps the component storage.
 * Elements therefore go through StorageStringKey, including its username transformation.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageStringKey.
 */
@SuppressWarnings("serial")
public final class StorageStringKeyArray extends StorageStringArray {
  private static final long serialVersionUID = 1L;

  private static final StorageStringKeyArray INSTANCE = new StorageStringKeyArray();

  private StorageStringKeyArray() {
  }

  public static StorageStringKeyArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageStringKey getComponentStorage() {
    return StorageStringKey.getInstance();
  }
}
