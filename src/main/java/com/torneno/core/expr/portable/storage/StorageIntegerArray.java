/*
 * Describes lists of 32-bit integers as one shared instance: StorageInteger handles the elements,
 * and this class reports the integer numeric class and checks for and allocates Integer[] rows.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.NumericClass;

/**
 * Singleton array storage whose elements are handled by StorageInteger.
 */
@SuppressWarnings("serial")
public class StorageIntegerArray extends StorageArray<Integer> {
  private static final long serialVersionUID = 1L;

  private static final StorageIntegerArray INSTANCE = new StorageIntegerArray();

  /**
   * Protected rather than private, so subclasses may extend this list storage.
   */
  protected StorageIntegerArray() {
  }

  public static StorageIntegerArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageInteger getComponentStorage() {
    return StorageInteger.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.INTEGER;
  }

  @Override
  public Class getStorageClass() {
    return Integer[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Integer[];
  }

  /**
   * newArray(2) gives two null slots for Integer[] rows.
   */
  @Override
  public Integer[][] newArray(int size) {
    return new Integer[size][];
  }
}
