package com.torneno.core.expr.portable.storage;

import com.torneno.core.Constants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.type.Cast;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * Storage of dates as integers counting days from 2035-01-01 (day 0), the epoch the date
 * converters use. JSON writes the day number; an ISO date text (2020-01-31) is read as well.
 */
public final class StorageIntegerDate extends StorageInteger {
  private static final long serialVersionUID = 1L;
  private static final StorageIntegerDate INSTANCE = new StorageIntegerDate();

  /**
   * Days from 1970-01-01 to 2035-01-01.
   */
  static final int EPOCH_OFFSET_DAYS = 23741;

  private StorageIntegerDate() {
  }

  public static StorageIntegerDate getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerDateArray getArrayStorage() {
    return StorageIntegerDateArray.getInstance();
  }

  /**
   * Outside the evaluator dates are java.sql.Date values.
   */
  @Override
  public Object toTypedValueStorage(Type<Integer> type, Object value) {
    return isNull(value) ? null : Cast.toJavaDate((Integer) value);
  }

  @Override
  public Object fromTypedValueStorage(Type<Integer> type, Object value) {
    if (value instanceof java.util.Date) {
      return Cast.toKDate((java.util.Date) value);
    }
    return super.fromTypedValueStorage(type, value);
  }

  @Override
  public void toJson(JsonContext context, Writer writer, Integer value, Type type) throws IOException {
    toJson(context, writer, value);
  }

  public static void toJson(JsonContext context, Writer writer, Integer value) throws IOException {
    StorageInteger.toJson(writer, value);
  }

  @Override
  public Integer fromJson(Type type, JsonReader reader) throws IOException {
    Serializable token = reader.next();
    if (token == null || JsonReader.NULL.equals(token)) {
      return getNull();
    }
    return fromJsonToken(token);
  }

  /**
   * The day number of a non-null JSON token: a number, or an ISO date text.
   */
  public static int fromJsonToken(Serializable token) {
    if (token instanceof Number) {
      return ((Number) token).intValue();
    }
    if (token instanceof String) {
      try {
        return Math.toIntExact(LocalDate.parse((String) token).toEpochDay() - EPOCH_OFFSET_DAYS);
      } catch (DateTimeParseException | ArithmeticException e) {
        throw new JsonRuntimeException("Not a date: \"" + token + "\"", e);
      }
    }
    throw JsonRuntimeException.receivedButExpected(token, "Number", "String", JsonReader.NULL);
  }

  /**
   * The date of a day number, or null for the integer null.
   */
  public static LocalDate toLocalDate(Integer days) {
    if (days == null || Constants.INTEGER_NULL_OBJECT.equals(days)) {
      return null;
    }
    return LocalDate.ofEpochDay((long) days + EPOCH_OFFSET_DAYS);
  }
}
