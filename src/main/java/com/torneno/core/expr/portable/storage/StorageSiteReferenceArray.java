/*
 * Supplies the one shared storage for arrays of site references, with elements handled by
 * StorageSiteReference. It answers SiteReference[] as its class, tests instances, and allocates
 * outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.SiteReference;

/**
 * Singleton array storage whose elements are handled by StorageSiteReference.
 */
@SuppressWarnings("serial")
public final class StorageSiteReferenceArray extends StorageArray<SiteReference> {
  private static final long serialVersionUID = 1L;

  private static final StorageSiteReferenceArray INSTANCE = new StorageSiteReferenceArray();

  private StorageSiteReferenceArray() {
  }

  public static StorageSiteReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageSiteReference getComponentStorage() {
    return StorageSiteReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return SiteReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof SiteReference[];
  }

  @Override
  public SiteReference[][] newArray(int size) {
    // Returns size null slots, each to hold one SiteReference[].
    return new SiteReference[size][];
  }
}
