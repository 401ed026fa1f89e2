/*
 * Describes lists of bound external keys as one shared instance: StorageExternalKey handles the
 * elements, and this class checks for and allocates ExternalKey[] rows.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ExternalKey;

/**
 * Singleton array storage whose elements are handled by StorageExternalKey.
 */
@SuppressWarnings("serial")
public final class StorageExternalKeyArray extends StorageArray<ExternalKey> {
  private static final long serialVersionUID = 1L;

  private static final StorageExternalKeyArray INSTANCE = new StorageExternalKeyArray();

  private StorageExternalKeyArray() {
  }

  public static StorageExternalKeyArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageExternalKey getComponentStorage() {
    return StorageExternalKey.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return ExternalKey[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof ExternalKey[];
  }

  /**
   * newArray(2) gives two null rows that callers fill with ExternalKey[] arrays.
   */
  @Override
  public ExternalKey[][] newArray(int size) {
    return new ExternalKey[size][];
  }
}
