/*
 * Reuses the String[] handling of StorageStringArray and only swaps the component storage.
 * Elements therefore go through StorageStringPassword, which reports its values as not internable.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageStringPassword.
 */
@SuppressWarnings("serial")
public final class StorageStringPasswordArray extends StorageStringArray {
  private static final long serialVersionUID = 1L;

  private static final StorageStringPasswordArray INSTANCE = new StorageStringPasswordArray();

  private StorageStringPasswordArray() {
  }

  public static StorageStringPasswordArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageStringPassword getComponentStorage() {
    return StorageStringPassword.getInstance();
  }
}
