/*
 * Reuses everything from StorageStringArray for lists of deprecated user ids, changing only the
 * element storage to StorageUserId so that each element gets that storage's user-reference
 * transformation.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StorageUserId.
 */
@SuppressWarnings("serial")
public final class StorageUserIdArray extends StorageStringArray {
  private static final long serialVersionUID = 1L;

  private static final StorageUserIdArray INSTANCE = new StorageUserIdArray();

  private StorageUserIdArray() {
  }

  public static StorageUserIdArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageUserId getComponentStorage() {
    return StorageUserId.getInstance();
  }
}
