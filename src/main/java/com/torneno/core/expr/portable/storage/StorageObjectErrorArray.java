/*
 * Array storage for ignored values: a value is any Object[], and element handling goes to
 * StorageObjectError, whose getArrayStorage returns this instance.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageObjectError.
 */
@SuppressWarnings("serial")
public final class StorageObjectErrorArray extends StorageArray<Object> {
  private static final long serialVersionUID = 1L;

  private static final StorageObjectErrorArray INSTANCE = new StorageObjectErrorArray();

  private StorageObjectErrorArray() {
  }

  public static StorageObjectErrorArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageObjectError getComponentStorage() {
    return StorageObjectError.getInstance();
  }

  @Override
  public Class getStorageClass() {
    // Object[].class, the same class StorageObjectArray reports, because ignored elements may be
    // of any class.
    return Object[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    // Any array of a reference type matches, such as a String[]; primitive arrays do not.
    return obj instanceof Object[];
  }

  @Override
  public Object[][] newArray(int size) {
    // Slots start as null, and a size of zero still allocates.
    return new Object[size][];
  }
}
