package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.NumericClass;

/**
 * Storage of integer ids of objects (documents, groups, processes, rules...). They are stored and
 * written like integers but take no part in arithmetic.
 */
public final class StorageIntegerKey extends StorageInteger {
  private static final long serialVersionUID = 1L;
  private static final StorageIntegerKey INSTANCE = new StorageIntegerKey();

  private StorageIntegerKey() {
  }

  public static StorageIntegerKey getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerKeyArray getArrayStorage() {
    return StorageIntegerKeyArray.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.NON;
  }
}
