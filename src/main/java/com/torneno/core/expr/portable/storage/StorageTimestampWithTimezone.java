/*
 * Handles timestamps that carry a time zone as nullable atoms reported immutable. Memory weight
 * and byte output both come from the value's text form, so the zone is part of what gets written.
 * Arrays of them go to StorageTimestampWithTimezoneArray. The storage also places these values in
 * the DOUBLE numeric class.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of timestamps that carry their time zone.
 */
public final class StorageTimestampWithTimezone extends StorageNullableAtom<TimestampWithTimezone> {
  private static final long serialVersionUID = 1L;
  private static final StorageTimestampWithTimezone INSTANCE = new StorageTimestampWithTimezone();
  static final TimestampWithTimezone[] EMPTY_ARRAY = {};

  private StorageTimestampWithTimezone() {
  }

  public static StorageTimestampWithTimezone getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageTimestampWithTimezoneArray getArrayStorage() {
    return StorageTimestampWithTimezoneArray.getInstance();
  }

  @Override
  public Class<TimestampWithTimezone> getStorageClass() {
    return TimestampWithTimezone.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof TimestampWithTimezone;
  }

  @Override
  public TimestampWithTimezone[] newArray(int size) {
    // Size zero returns the shared EMPTY_ARRAY; other sizes get size null slots.
    return size != 0 ? new TimestampWithTimezone[size] : EMPTY_ARRAY;
  }

  /**
   * For example, a timestamp whose text form has 30 characters weighs 30; null weighs 0.
   */
  @Override
  public long getMemoryWeight(TimestampWithTimezone value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<TimestampWithTimezone> type, TimestampWithTimezone value) {
    // String.valueOf writes a null timestamp as the text "null" instead of failing.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

  /**
   * DOUBLE is the numeric class reported for timestamps; none of the other atom storages here
   * override getNumericClass.
   */
  @Override
  public NumericClass getNumericClass() {
    return NumericClass.DOUBLE;
  }
}
