/*
 * Stores arbitrary-precision rationals as BigNumber in one shared nullable-atom instance. It
 * reports the FRACTION numeric class, as its list storage StorageBigRationalArray does, and
 * reports values as immutable. Memory weight and byte form both come from the number's text form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.BigNumber;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of arbitrary-precision rational numbers.
 */
public final class StorageBigRational extends StorageNullableAtom<BigNumber> {
  private static final long serialVersionUID = 1L;
  private static final StorageBigRational INSTANCE = new StorageBigRational();
  static final BigNumber[] EMPTY_ARRAY = {};

  private StorageBigRational() {
  }

  public static StorageBigRational getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageBigRationalArray getArrayStorage() {
    return StorageBigRationalArray.getInstance();
  }

  @Override
  public Class<BigNumber> getStorageClass() {
    return BigNumber.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof BigNumber;
  }

  @Override
  public BigNumber[] newArray(int size) {
    // newArray(0) reuses EMPTY_ARRAY; any other size gets a fresh array of nulls.
    return size != 0 ? new BigNumber[size] : EMPTY_ARRAY;
  }

  /**
   * A number whose text form has 12 characters weighs 12; null weighs 0.
   */
  @Override
  public long getMemoryWeight(BigNumber value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<BigNumber> type, BigNumber value) {
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

  /**
   * The same class its list storage reports, so a list and its elements are classed alike.
   */
  @Override
  public NumericClass getNumericClass() {
    return NumericClass.FRACTION;
  }
}
