/*
 * Describes lists of identifiers as one shared instance: StorageId handles the elements, and this
 * class checks for and allocates Id[] rows.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.Id;

/**
 * Singleton array storage whose elements are handled by StorageId.
 */
@SuppressWarnings("serial")
public final class StorageIdArray extends StorageArray<Id> {
  private static final long serialVersionUID = 1L;

  private static final StorageIdArray INSTANCE = new StorageIdArray();

  private StorageIdArray() {
  }

  public static StorageIdArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageId getComponentStorage() {
    return StorageId.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Id[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Id[];
  }

  /**
   * Only the outer array is made; each of its size rows stays null until an Id[] is stored.
   */
  @Override
  public Id[][] newArray(int size) {
    return new Id[size][];
  }
}
