/*
 * Supplies the one shared storage for arrays of record relationship references. Elements go to
 * StorageRecordRelationship, while this class answers RecordRelationshipReference[] as its class,
 * tests instances, and allocates outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.RecordRelationshipReference;

/**
 * Singleton array storage whose elements are handled by StorageRecordRelationship.
 */
@SuppressWarnings("serial")
public final class StorageRecordRelationshipArray extends StorageArray<RecordRelationshipReference> {
  private static final long serialVersionUID = 1L;

  private static final StorageRecordRelationshipArray INSTANCE = new StorageRecordRelationshipArray();

  private StorageRecordRelationshipArray() {
  }

  public static StorageRecordRelationshipArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecordRelationship getComponentStorage() {
    return StorageRecordRelationship.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return RecordRelationshipReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof RecordRelationshipReference[];
  }

  @Override
  public RecordRelationshipReference[][] newArray(int size) {
    // Returns size null slots, each to hold one RecordRelationshipReference[]; a new array is made
    // even for size zero.
    return new RecordRelationshipReference[size][];
  }
}
