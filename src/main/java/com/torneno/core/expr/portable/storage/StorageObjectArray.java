/*
 * Array storage for external references: a value is any Object[], and element handling goes to
 * StorageObject, whose getArrayStorage returns this instance.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageObject.
 */
@SuppressWarnings("serial")
public final class StorageObjectArray extends StorageArray<Object> {
  private static final long serialVersionUID = 1L;

  private static final StorageObjectArray INSTANCE = new StorageObjectArray();

  private StorageObjectArray() {
  }

  public static StorageObjectArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageObject getComponentStorage() {
    return StorageObject.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Object[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    // Any array of a reference type matches, since a String[] is an Object[] too; primitive arrays
    // such as int[] do not.
    return obj instanceof Object[];
  }

  @Override
  public Object[][] newArray(int size) {
    // Slots start as null, and a size of zero still allocates.
    return new Object[size][];
  }
}
