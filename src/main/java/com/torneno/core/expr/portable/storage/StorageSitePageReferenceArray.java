/*
 * Supplies the one shared storage for arrays of site page references, with elements handled by
 * StorageSitePageReference. It answers SitePageReference[] as its class, tests instances, and
 * allocates outer arrays.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.SitePageReference;

/**
 * Singleton array storage whose elements are handled by StorageSitePageReference.
 */
@SuppressWarnings("serial")
public final class StorageSitePageReferenceArray extends StorageArray<SitePageReference> {
  private static final long serialVersionUID = 1L;

  private static final StorageSitePageReferenceArray INSTANCE = new StorageSitePageReferenceArray();

  private StorageSitePageReferenceArray() {
  }

  public static StorageSitePageReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageSitePageReference getComponentStorage() {
    return StorageSitePageReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return SitePageReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof SitePageReference[];
  }

  @Override
  public SitePageReference[][] newArray(int size) {
    // Returns size null slots, each to hold one SitePageReference[]; a new array is made even for
    // size zero.
    return new SitePageReference[size][];
  }
}
