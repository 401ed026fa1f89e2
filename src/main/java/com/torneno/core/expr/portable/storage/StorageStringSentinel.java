package com.torneno.core.expr.portable.storage;

/**
 * Storage of sentinel texts: markers that stand for a special value (such as an unset index) rather than for data.
 */
public final class StorageStringSentinel extends StorageString {
  private static final long serialVersionUID = 1L;
  private static final StorageStringSentinel INSTANCE = new StorageStringSentinel();

  private StorageStringSentinel() {
  }

  public static StorageStringSentinel getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageStringArray getArrayStorage() {
    return StorageStringSentinelArray.getInstance();
  }
}
