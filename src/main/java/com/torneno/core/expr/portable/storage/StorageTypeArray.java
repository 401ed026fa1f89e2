/*
 * Stands for lists of types as one shared storage object, delegating each element to StorageType.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;

/**
 * Singleton array storage whose elements are handled by StorageType.
 */
@SuppressWarnings("serial")
public final class StorageTypeArray extends StorageArray<Type> {
  private static final long serialVersionUID = 1L;

  /**
   * Built once at class load; the private constructor keeps it the only instance.
   */
  private static final StorageTypeArray INSTANCE = new StorageTypeArray();

  private StorageTypeArray() {
  }

  public static StorageTypeArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageType getComponentStorage() {
    return StorageType.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Type[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Type[];
  }

  @Override
  public Type[][] newArray(int size) {
    // Outer array only; each of the size slots starts null.
    return new Type[size][];
  }
}
