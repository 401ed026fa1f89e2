package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.FieldAddressable;

/**
 * Array storage whose elements have named fields (records, dictionaries, maps).
 */
public abstract class StorageFieldAddressableArray<T extends FieldAddressable> extends StorageArray<T> {
  private static final long serialVersionUID = 1L;

  @Override
  public abstract StorageFieldAddressable<T> getComponentStorage();
}
