/*
 * Describes lists of fractions as one shared instance: StorageFraction handles each element, and
 * this class reports the fraction numeric class for the list as a whole and checks for and
 * allocates Fraction[] rows.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Fraction;
import com.torneno.core.expr.portable.NumericClass;

/**
 * Singleton array storage whose elements are handled by StorageFraction.
 */
@SuppressWarnings("serial")
public final class StorageFractionArray extends StorageArray<Fraction> {
  private static final long serialVersionUID = 1L;

  private static final StorageFractionArray INSTANCE = new StorageFractionArray();

  private StorageFractionArray() {
  }

  public static StorageFractionArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageFraction getComponentStorage() {
    return StorageFraction.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.FRACTION;
  }

  @Override
  public Class getStorageClass() {
    return Fraction[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Fraction[];
  }

  /**
   * newArray(4) gives four null slots for Fraction[] rows, filled by callers.
   */
  @Override
  public Fraction[][] newArray(int size) {
    return new Fraction[size][];
  }
}
