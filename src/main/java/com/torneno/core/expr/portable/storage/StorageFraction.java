/*
 * Treats exact fractions as immutable nullable atoms held by one shared instance, reporting the
 * fraction numeric class, the same as StorageFractionArray, which handles lists of them; memory
 * weight and written bytes come from the fraction's text form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Fraction;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of exact fractions.
 */
public final class StorageFraction extends StorageNullableAtom<Fraction> {
  private static final long serialVersionUID = 1L;
  private static final StorageFraction INSTANCE = new StorageFraction();
  /**
   * Returned for newArray(0); a zero-length array holds nothing, so one instance can be shared.
   */
  static final Fraction[] EMPTY_ARRAY = {};

  private StorageFraction() {
  }

  public static StorageFraction getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageFractionArray getArrayStorage() {
    return StorageFractionArray.getInstance();
  }

  @Override
  public Class<Fraction> getStorageClass() {
    return Fraction.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Fraction;
  }

  @Override
  public Fraction[] newArray(int size) {
    return size != 0 ? new Fraction[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(Fraction value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  /**
   * The fraction goes out as one text, not as separate parts, and a null value is written as the
   * text null.
   */
  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Fraction> type, Fraction value) {
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.FRACTION;
  }
}
