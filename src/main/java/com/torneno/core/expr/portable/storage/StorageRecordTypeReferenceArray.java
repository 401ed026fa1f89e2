/*
 * Supplies the one shared storage for arrays of record type references, with elements handled by
 * StorageRecordTypeReference. It answers RecordTypeReference[] as its class, tests instances, and
 * allocates outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.RecordTypeReference;

/**
 * Singleton array storage whose elements are handled by StorageRecordTypeReference.
 */
@SuppressWarnings("serial")
public final class StorageRecordTypeReferenceArray extends StorageArray<RecordTypeReference> {
  private static final long serialVersionUID = 1L;

  private static final StorageRecordTypeReferenceArray INSTANCE = new StorageRecordTypeReferenceArray();

  private StorageRecordTypeReferenceArray() {
  }

  public static StorageRecordTypeReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecordTypeReference getComponentStorage() {
    return StorageRecordTypeReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return RecordTypeReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof RecordTypeReference[];
  }

  @Override
  public RecordTypeReference[][] newArray(int size) {
    // Returns size null slots, each to hold one RecordTypeReference[]; a new array is made even
    // for size zero.
    return new RecordTypeReference[size][];
  }
}
