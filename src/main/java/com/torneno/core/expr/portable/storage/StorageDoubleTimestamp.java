package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.type.Cast;

/**
 * Storage of timestamps as doubles counting days, with their fraction, from 2035-01-01; stored
 * and written like decimals.
 */
public final class StorageDoubleTimestamp extends StorageDouble {
  private static final long serialVersionUID = 1L;
  private static final StorageDoubleTimestamp INSTANCE = new StorageDoubleTimestamp();

  private StorageDoubleTimestamp() {
  }

  public static StorageDoubleTimestamp getInstance() {
    return INSTANCE;
  }

  /**
   * Outside the evaluator timestamps are java.sql.Timestamp values.
   */
  @Override
  public Object toTypedValueStorage(Type<Double> type, Object value) {
    return isNull(value) ? null : Cast.toJavaTimestamp((Double) value);
  }

  @Override
  public Object fromTypedValueStorage(Type<Double> type, Object value) {
    if (value instanceof java.util.Date) {
      return Cast.toKTimestamp((java.util.Date) value);
    }
    return super.fromTypedValueStorage(type, value);
  }

  @Override
  public StorageDoubleTimestampArray getArrayStorage() {
    return StorageDoubleTimestampArray.getInstance();
  }
}
