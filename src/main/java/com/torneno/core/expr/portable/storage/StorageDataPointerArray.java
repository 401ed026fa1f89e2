/*
 * Describes DataPointer[] values as arrays whose components are handled by StorageDataPointer.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.dataprotocol.DataPointer;

@SuppressWarnings("serial")
public final class StorageDataPointerArray extends StorageArray<DataPointer> {
  private static final long serialVersionUID = 1L;

  private static final StorageDataPointerArray INSTANCE = new StorageDataPointerArray();

  private StorageDataPointerArray() {
  }

  public static StorageDataPointerArray getInstance() {
    return INSTANCE;
  }

  @Override
  public Class<DataPointer[]> getStorageClass() {
    return DataPointer[].class;
  }

  @Override
  public StorageDataPointer getComponentStorage() {
    return StorageDataPointer.getInstance();
  }

  @Override
  public DataPointer[][] newArray(int size) {
    // Only the outer array is allocated; every row starts as null.
    return new DataPointer[size][];
  }
}
