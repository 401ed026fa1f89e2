/*
 * Supplies the one shared storage for arrays of ranges, with elements handled by StorageRange. It
 * answers Range[] as its class, tests instances, and allocates outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Range;

/**
 * Singleton array storage whose elements are handled by StorageRange.
 */
@SuppressWarnings("serial")
public final class StorageRangeArray extends StorageArray<Range> {
  private static final long serialVersionUID = 1L;

  private static final StorageRangeArray INSTANCE = new StorageRangeArray();

  private StorageRangeArray() {
  }

  public static StorageRangeArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRange getComponentStorage() {
    return StorageRange.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Range[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Range[];
  }

  @Override
  public Range[][] newArray(int size) {
    // Returns size null slots, each to hold one Range[].
    return new Range[size][];
  }
}
