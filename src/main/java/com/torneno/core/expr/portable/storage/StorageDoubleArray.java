/*
 * Describes lists of doubles as one shared instance: it names StorageDouble as the element
 * handler, reports the double numeric class, and recognises and allocates Double[] rows.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.NumericClass;

/**
 * Singleton array storage whose elements are handled by StorageDouble.
 */
@SuppressWarnings("serial")
public class StorageDoubleArray extends StorageArray<Double> {
  private static final long serialVersionUID = 1L;

  private static final StorageDoubleArray INSTANCE = new StorageDoubleArray();

  /**
   * The constructor is protected, which is what lets StorageDoubleTimestampArray extend this
   * class.
   */
  protected StorageDoubleArray() {
  }

  public static StorageDoubleArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDouble getComponentStorage() {
    return StorageDouble.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.DOUBLE;
  }

  @Override
  public Class getStorageClass() {
    return Double[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Double[];
  }

  /**
   * Allocates only the outer level of a list of lists: newArray(3) gives three slots, each null
   * until a Double[] row is stored.
   */
  @Override
  public Double[][] newArray(int size) {
    return new Double[size][];
  }
}
