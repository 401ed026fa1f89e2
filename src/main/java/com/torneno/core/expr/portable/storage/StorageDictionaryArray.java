/*
 * List storage for dictionaries, held as Dictionary[] through the field-addressable array base;
 * the single shared instance uses StorageDictionary for its elements.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Dictionary;

/**
 * Singleton array storage whose elements are handled by StorageDictionary.
 */
@SuppressWarnings("serial")
public final class StorageDictionaryArray extends StorageFieldAddressableArray<Dictionary> {
  private static final long serialVersionUID = 1L;

  private static final StorageDictionaryArray INSTANCE = new StorageDictionaryArray();

  private StorageDictionaryArray() {
  }

  public static StorageDictionaryArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDictionary getComponentStorage() {
    return StorageDictionary.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Dictionary[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Dictionary[];
  }

  @Override
  public Dictionary[][] newArray(int size) {
    return new Dictionary[size][];
  }

  /**
   * The default list is StorageDictionary's shared empty array, so a defaulted list has no
   * elements and nothing is allocated.
   */
  @Override
  public Dictionary[] getDefault() {
    return StorageDictionary.EMPTY_ARRAY;
  }
}
