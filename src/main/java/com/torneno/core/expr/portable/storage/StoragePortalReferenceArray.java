/*
 * Supplies the one shared storage for arrays of portal references, reached through getInstance.
 * Work on single elements goes to the storage returned by getComponentStorage; this class answers
 * only the array class, the instance test and the allocation of outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.PortalReference;

/**
 * Singleton array storage whose elements are handled by StoragePortalReference.
 */
@SuppressWarnings("serial")
public final class StoragePortalReferenceArray extends StorageArray<PortalReference> {
  private static final long serialVersionUID = 1L;

  private static final StoragePortalReferenceArray INSTANCE = new StoragePortalReferenceArray();

  private StoragePortalReferenceArray() {
  }

  public static StoragePortalReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StoragePortalReference getComponentStorage() {
    return StoragePortalReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return PortalReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof PortalReference[];
  }

  /**
   * Returns size null slots, each to hold one whole PortalReference[]; a new array is made even
   * for size zero.
   */
  @Override
  public PortalReference[][] newArray(int size) {
    return new PortalReference[size][];
  }
}
