/*
 * Storage for arrays of strings, with elements handled by StorageString. Subclasses reuse its
 * String[] class, instance test and allocation, and change only the component storage.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageString.
 */
@SuppressWarnings("serial")
public class StorageStringArray extends StorageArray<String> {
  private static final long serialVersionUID = 1L;

  private static final StorageStringArray INSTANCE = new StorageStringArray();

  /**
   * Protected rather than private so the record reference, key, password and sentinel array
   * storages can extend it.
   */
  protected StorageStringArray() {
  }

  public static StorageStringArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageString getComponentStorage() {
    return StorageString.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return String[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof String[];
  }

  @Override
  public String[][] newArray(int size) {
    // Returns size null slots, each to hold one String[].
    return new String[size][];
  }
}
