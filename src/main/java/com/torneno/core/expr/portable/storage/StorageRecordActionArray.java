/*
 * Supplies the one shared storage for arrays of record actions, with elements handled by
 * StorageRecordAction. It answers RecordAction[] as its class, tests instances, and allocates
 * outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.RecordAction;

/**
 * Singleton array storage whose elements are handled by StorageRecordAction.
 */
@SuppressWarnings("serial")
public final class StorageRecordActionArray extends StorageArray<RecordAction> {
  private static final long serialVersionUID = 1L;

  private static final StorageRecordActionArray INSTANCE = new StorageRecordActionArray();

  private StorageRecordActionArray() {
  }

  public static StorageRecordActionArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecordAction getComponentStorage() {
    return StorageRecordAction.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return RecordAction[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof RecordAction[];
  }

  @Override
  public RecordAction[][] newArray(int size) {
    // Returns size null slots, each to hold one RecordAction[].
    return new RecordAction[size][];
  }
}
