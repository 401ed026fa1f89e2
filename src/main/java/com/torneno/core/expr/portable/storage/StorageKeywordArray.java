/*
 * Array storage for keyword arguments: each value is a KeywordData[], and newArray builds an outer
 * array whose slots hold such arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.KeywordData;

/**
 * Singleton array storage whose elements are handled by StorageKeyword.
 */
@SuppressWarnings("serial")
public final class StorageKeywordArray extends StorageArray<KeywordData> {
  private static final long serialVersionUID = 1L;

  private static final StorageKeywordArray INSTANCE = new StorageKeywordArray();

  private StorageKeywordArray() {
  }

  public static StorageKeywordArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageKeyword getComponentStorage() {
    return StorageKeyword.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return KeywordData[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    // The runtime array type is checked, so an Object[] holding only KeywordData does not match.
    return obj instanceof KeywordData[];
  }

  @Override
  public KeywordData[][] newArray(int size) {
    // Each slot starts as null; unlike the element storage, a size of zero still allocates a new
    // array.
    return new KeywordData[size][];
  }
}
