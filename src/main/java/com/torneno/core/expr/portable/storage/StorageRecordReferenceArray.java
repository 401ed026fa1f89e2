/*
 * Inherits the String[] class, instance test and allocation from StorageStringArray. Only the
 * component storage differs, pointing elements at StorageRecordReference.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageRecordReference.
 */
@SuppressWarnings("serial")
public final class StorageRecordReferenceArray extends StorageStringArray {
  private static final long serialVersionUID = 1L;

  private static final StorageRecordReferenceArray INSTANCE = new StorageRecordReferenceArray();

  private StorageRecordReferenceArray() {
  }

  public static StorageRecordReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecordReference getComponentStorage() {
    return StorageRecordReference.getInstance();
  }
}
