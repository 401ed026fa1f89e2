/*
 * Describes Complex[] values as arrays whose components are handled by StorageComplex. The empty
 * default is shared with that class.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Complex;
import com.torneno.core.expr.portable.NumericClass;

@SuppressWarnings("serial")
public final class StorageComplexArray extends StorageArray<Complex> {
  private static final long serialVersionUID = 1L;

  private static final StorageComplexArray INSTANCE = new StorageComplexArray();

  private StorageComplexArray() {
  }

  public static StorageComplexArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageComplex getComponentStorage() {
    return StorageComplex.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.COMPLEX;
  }

  @Override
  public Class getStorageClass() {
    return Complex[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Complex[];
  }

  @Override
  public Complex[][] newArray(int size) {
    // Only the outer array is allocated; every row starts as null.
    return new Complex[size][];
  }

  @Override
  public Complex[] getDefault() {
    // Returns the one shared empty array, so every default refers to a single instance.
    return StorageComplex.EMPTY_ARRAY;
  }
}
