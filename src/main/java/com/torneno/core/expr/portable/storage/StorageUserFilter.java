/*
 * Stores user filters as nullable, immutable atoms whose memory weight and byte form both come
 * from their text form, with lists of them handled by StorageUserFilterArray.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.UserFilter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of user filters.
 */
public final class StorageUserFilter extends StorageNullableAtom<UserFilter> {
  private static final long serialVersionUID = 1L;
  private static final StorageUserFilter INSTANCE = new StorageUserFilter();
  static final UserFilter[] EMPTY_ARRAY = {};

  private StorageUserFilter() {
  }

  public static StorageUserFilter getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageUserFilterArray getArrayStorage() {
    return StorageUserFilterArray.getInstance();
  }

  @Override
  public Class<UserFilter> getStorageClass() {
    return UserFilter.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof UserFilter;
  }

  @Override
  public UserFilter[] newArray(int size) {
    // Size zero returns the shared EMPTY_ARRAY instead of a new array, so callers get the same
    // object for every empty request.
    return size != 0 ? new UserFilter[size] : EMPTY_ARRAY;
  }

  /**
   * Null weighs 0; a filter whose text form is 30 characters long weighs 30.
   */
  @Override
  public long getMemoryWeight(UserFilter value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<UserFilter> type, UserFilter value) {
    // A null value goes out as the text null, since String.valueOf accepts null.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
