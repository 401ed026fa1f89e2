package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;

/**
 * Storage of the deprecated user id type, text naming a user; it goes through a {@link UserUuidTransformer} like usernames.
 */
public final class StorageUserId extends StorageString {
  private static final long serialVersionUID = 1L;
  private static final StorageUserId INSTANCE = new StorageUserId();

  private StorageUserId() {
  }

  public static StorageUserId getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageStringArray getArrayStorage() {
    return StorageUserIdArray.getInstance();
  }

  @Override
  public String usernameUuidTransformation(String value, Type t, UserUuidTransformer transformer) {
    return StorageStringKey.transformUser(value, t, transformer);
  }
}
