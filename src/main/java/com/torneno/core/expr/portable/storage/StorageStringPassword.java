package com.torneno.core.expr.portable.storage;

/**
 * Storage of passwords. A password is never interned, so no copy of it outlives its values in a shared pool.
 */
public final class StorageStringPassword extends StorageString {
  private static final long serialVersionUID = 1L;
  private static final StorageStringPassword INSTANCE = new StorageStringPassword();

  private StorageStringPassword() {
  }

  public static StorageStringPassword getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageStringArray getArrayStorage() {
    return StorageStringPasswordArray.getInstance();
  }

  @Override
  public boolean isInternable() {
    return false;
  }
}
