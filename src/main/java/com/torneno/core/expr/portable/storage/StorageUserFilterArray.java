/*
 * Represents lists of user filters through one shared storage whose elements are handled by
 * StorageUserFilter.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.UserFilter;

/**
 * Singleton array storage whose elements are handled by StorageUserFilter.
 */
@SuppressWarnings("serial")
public final class StorageUserFilterArray extends StorageArray<UserFilter> {
  private static final long serialVersionUID = 1L;

  /**
   * Eagerly created; the private constructor makes it the only instance getInstance returns.
   */
  private static final StorageUserFilterArray INSTANCE = new StorageUserFilterArray();

  private StorageUserFilterArray() {
  }

  public static StorageUserFilterArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageUserFilter getComponentStorage() {
    return StorageUserFilter.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return UserFilter[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof UserFilter[];
  }

  @Override
  public UserFilter[][] newArray(int size) {
    // Creates only the outer array, its size entries all null.
    return new UserFilter[size][];
  }
}
