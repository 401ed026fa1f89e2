package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;

/**
 * Storage of text keys of objects (usernames, event names, email addresses, data store entities).
 * Username values go through a {@link UserUuidTransformer} when one is applied.
 */
public class StorageStringKey extends StorageString {
  private static final long serialVersionUID = 1L;
  private static final StorageStringKey INSTANCE = new StorageStringKey();

  protected StorageStringKey() {
  }

  public static StorageStringKey getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageStringArray getArrayStorage() {
    return StorageStringKeyArray.getInstance();
  }

  @Override
  public String usernameUuidTransformation(String value, Type t, UserUuidTransformer transformer) {
    return transformUser(value, t, transformer);
  }

  static String transformUser(String value, Type t, UserUuidTransformer transformer) {
    if (value == null || value.isEmpty() || !(Type.USERNAME.equals(t) || Type.DEPRECATED_USERID.equals(t))) {
      return value;
    }
    return transformer.transform(value);
  }
}
