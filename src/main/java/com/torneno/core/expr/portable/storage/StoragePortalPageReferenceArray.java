/*
 * Array storage for portal page references: a value is a PortalPageReference[], and element
 * handling goes to StoragePortalPageReference, whose getArrayStorage returns this instance.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.PortalPageReference;

/**
 * Singleton array storage whose elements are handled by StoragePortalPageReference.
 */
@SuppressWarnings("serial")
public final class StoragePortalPageReferenceArray extends StorageArray<PortalPageReference> {
  private static final long serialVersionUID = 1L;

  private static final StoragePortalPageReferenceArray INSTANCE = new StoragePortalPageReferenceArray();

  private StoragePortalPageReferenceArray() {
  }

  public static StoragePortalPageReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StoragePortalPageReference getComponentStorage() {
    return StoragePortalPageReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    // The class of the whole array value, not of its elements, which getComponentStorage
    // describes.
    return PortalPageReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    // The runtime array type is checked, so an Object[] holding only page references does not
    // match.
    return obj instanceof PortalPageReference[];
  }

  @Override
  public PortalPageReference[][] newArray(int size) {
    // Slots start as null; a size of zero still allocates, unlike the element storage's shared
    // empty array.
    return new PortalPageReference[size][];
  }
}
