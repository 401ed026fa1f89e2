/*
 * List storage for rationals, held as BigNumber[]; the single shared instance names
 * StorageBigRational as its element storage.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.BigNumber;
import com.torneno.core.expr.portable.NumericClass;

/**
 * Singleton array storage whose elements are handled by StorageBigRational.
 */
@SuppressWarnings("serial")
public final class StorageBigRationalArray extends StorageArray<BigNumber> {
  private static final long serialVersionUID = 1L;

  private static final StorageBigRationalArray INSTANCE = new StorageBigRationalArray();

  private StorageBigRationalArray() {
  }

  public static StorageBigRationalArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageBigRational getComponentStorage() {
    return StorageBigRational.getInstance();
  }

  /**
   * Reports FRACTION like StorageBigRational, so a list of rationals is classed the same as one
   * rational.
   */
  @Override
  public NumericClass getNumericClass() {
    return NumericClass.FRACTION;
  }

  @Override
  public Class getStorageClass() {
    return BigNumber[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof BigNumber[];
  }

  /**
   * Outer array for lists of rational lists; each slot starts null.
   */
  @Override
  public BigNumber[][] newArray(int size) {
    return new BigNumber[size][];
  }
}
