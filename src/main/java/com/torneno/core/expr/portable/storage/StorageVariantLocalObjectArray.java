package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageVariantLocalObject: lists of users,
 * groups, documents, folders or email recipients.
 */
@SuppressWarnings("serial")
public final class StorageVariantLocalObjectArray extends StorageVariantArray {
  private static final long serialVersionUID = 1L;

  private static final StorageVariantLocalObjectArray INSTANCE = new StorageVariantLocalObjectArray();

  private StorageVariantLocalObjectArray() {
  }

  public static StorageVariantLocalObjectArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageVariantLocalObject getComponentStorage() {
    return StorageVariantLocalObject.getInstance();
  }
}
