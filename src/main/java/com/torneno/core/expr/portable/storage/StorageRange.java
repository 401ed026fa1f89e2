/*
 * Handles range values as atoms reported immutable. Both the memory weight and the byte output
 * come from the value's text form, and arrays of ranges go to StorageRangeArray.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Range;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of integer ranges.
 */
public final class StorageRange extends StorageNullableAtom<Range> {
  private static final long serialVersionUID = 1L;
  private static final StorageRange INSTANCE = new StorageRange();
  static final Range[] EMPTY_ARRAY = {};

  private StorageRange() {
  }

  public static StorageRange getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRangeArray getArrayStorage() {
    return StorageRangeArray.getInstance();
  }

  @Override
  public Class<Range> getStorageClass() {
    return Range.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Range;
  }

  @Override
  public Range[] newArray(int size) {
    // Size zero returns the shared EMPTY_ARRAY instead of a new array; any other size gets size
    // null slots.
    return size != 0 ? new Range[size] : EMPTY_ARRAY;
  }

  /**
   * For example, a value whose text form has 10 characters weighs 10; null weighs 0.
   */
  @Override
  public long getMemoryWeight(Range value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Range> type, Range value) {
    // String.valueOf turns a null value into the text "null", so null is written rather than
    // rejected.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
