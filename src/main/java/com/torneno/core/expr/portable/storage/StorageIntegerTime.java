/*
 * Converts times of day between the evaluator's integer count of milliseconds, the java.sql.Time
 * values used outside it (through Cast), and JSON tokens. Reading JSON accepts null, a number
 * taken as milliseconds, or an ISO time text, while writing JSON and the null value are inherited
 * from StorageInteger because neither is overridden here.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.type.Cast;

import java.io.IOException;
import java.io.Serializable;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;

/**
 * Storage of times of day as integers counting milliseconds from midnight. JSON writes the number;
 * an ISO time text (13:45:00) is read as well.
 */
public final class StorageIntegerTime extends StorageInteger {
  private static final long serialVersionUID = 1L;
  private static final StorageIntegerTime INSTANCE = new StorageIntegerTime();

  private StorageIntegerTime() {
  }

  public static StorageIntegerTime getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerTimeArray getArrayStorage() {
    return StorageIntegerTimeArray.getInstance();
  }

  /**
   * Outside the evaluator times are java.sql.Time values.
   */
  @Override
  public Object toTypedValueStorage(Type<Integer> type, Object value) {
    // A value that isNull accepts becomes a Java null instead of being converted to a time.
    return isNull(value) ? null : Cast.toJavaTime((Integer) value);
  }

  @Override
  public Object fromTypedValueStorage(Type<Integer> type, Object value) {
    // Any java.util.Date, java.sql.Time included as a subclass, is converted through Cast; every
    // other value falls back to the base conversion.
    if (value instanceof java.util.Date) {
      return Cast.toKTime((java.util.Date) value);
    }
    return super.fromTypedValueStorage(type, value);
  }

  @Override
  public Integer fromJson(Type type, JsonReader reader) throws IOException {
    Serializable token = reader.next();
    // A missing token and the JSON null both give getNull(), the storage's own null, not a Java
    // null.
    if (token == null || JsonReader.NULL.equals(token)) {
      return getNull();
    }
    if (token instanceof Number) {
      // The number is kept as milliseconds; intValue drops any fraction, so 1500.7 becomes 1500.
      return ((Number) token).intValue();
    }
    if (token instanceof String) {
      try {
        // Nanoseconds of the day divided by one million give milliseconds, dropping
        // sub-millisecond digits: 13:45:00 is 49,500,000,000,000 ns, so 49,500,000 ms, which fits
        // an int because a day has fewer than 86,400,000 ms.
        return (int) (LocalTime.parse((String) token).toNanoOfDay() / 1_000_000L);
      } catch (DateTimeParseException e) {
        throw new JsonRuntimeException("Not a time: \"" + token + "\"", e);
      }
    }
    // Any other token, such as true, false or an array, is rejected with an error listing the
    // accepted kinds.
    throw JsonRuntimeException.receivedButExpected(token, "Number", "String", JsonReader.NULL);
  }
}
