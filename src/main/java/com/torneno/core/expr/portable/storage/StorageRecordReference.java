/*
 * Keeps record references as plain strings through the inherited StorageString behaviour. Its only
 * override is pairing with StorageRecordReferenceArray for arrays.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Storage of record references held as text identifiers.
 */
public final class StorageRecordReference extends StorageString {
  private static final long serialVersionUID = 1L;
  private static final StorageRecordReference INSTANCE = new StorageRecordReference();

  private StorageRecordReference() {
  }

  public static StorageRecordReference getInstance() {
    return INSTANCE;
  }

  /**
   * The declared type is StorageStringArray, which the record reference array extends, so it fits
   * here.
   */
  @Override
  public StorageStringArray getArrayStorage() {
    return StorageRecordReferenceArray.getInstance();
  }
}
