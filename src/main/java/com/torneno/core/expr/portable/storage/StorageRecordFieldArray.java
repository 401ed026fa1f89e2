/*
 * Supplies the one shared storage for arrays of record fields, with elements handled by
 * StorageRecordField. It answers RecordField[] as its class, tests instances, and allocates outer
 * arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.RecordField;

/**
 * Singleton array storage whose elements are handled by StorageRecordField.
 */
@SuppressWarnings("serial")
public final class StorageRecordFieldArray extends StorageArray<RecordField> {
  private static final long serialVersionUID = 1L;

  private static final StorageRecordFieldArray INSTANCE = new StorageRecordFieldArray();

  private StorageRecordFieldArray() {
  }

  public static StorageRecordFieldArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecordField getComponentStorage() {
    return StorageRecordField.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return RecordField[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof RecordField[];
  }

  @Override
  public RecordField[][] newArray(int size) {
    // Returns size null slots, each to hold one RecordField[].
    return new RecordField[size][];
  }
}
