package com.torneno.core.expr.portable.storage;

import com.torneno.core.Constants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.io.Writer;

/**
 * Storage of 32-bit integers. The integer null is {@link Constants#INTEGER_NULL_OBJECT}
 * (Integer.MIN_VALUE); JSON writes it as null and reads null back as it.
 */
public class StorageInteger extends StorageAtom<Integer> {
  private static final long serialVersionUID = 1L;
  private static final StorageInteger INSTANCE = new StorageInteger();
  static final Integer[] EMPTY_ARRAY = {};

  protected StorageInteger() {
  }

  public static StorageInteger getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerArray getArrayStorage() {
    return StorageIntegerArray.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.INTEGER;
  }

  @Override
  public Class<Integer> getStorageClass() {
    return Integer.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Integer;
  }

  @Override
  public Integer[] newArray(int size) {
    return size != 0 ? new Integer[size] : EMPTY_ARRAY;
  }

  @Override
  public Integer getNull() {
    return Constants.INTEGER_NULL_OBJECT;
  }

  @Override
  public boolean isNull(Object value) {
    return value == null || Constants.INTEGER_NULL_OBJECT.equals(value);
  }

  /**
   * A lenient number is truncated to an int; NaN and out-of-range numbers give the integer null.
   */
  @Override
  protected Integer validateNumber(Number value) {
    double d = value.doubleValue();
    if (Double.isNaN(d) || d > Integer.MAX_VALUE || d <= Integer.MIN_VALUE) {
      return getNull();
    }
    return value.intValue();
  }

  /**
   * Outside the evaluator integers are longs; the integer null is null there.
   */
  @Override
  public Object toTypedValueStorage(Type<Integer> type, Object value) {
    if (isNull(value)) {
      return null;
    }
    return ((Number) value).longValue();
  }

  /**
   * Elements outside the evaluator are longs, or the dates and times of the subclasses.
   */
  @Override
  public Object[] newArrayTypedValueStorage(Type t, int length) {
    return new Object[length];
  }

  /**
   * Takes a long (or any number) or a boolean; null is the integer null.
   */
  @Override
  public Object fromTypedValueStorage(Type<Integer> type, Object value) {
    if (value == null) {
      return getNull();
    }
    if (value instanceof Boolean) {
      return ((Boolean) value) ? 1 : 0;
    }
    if (value instanceof Number) {
      return validateNumber((Number) value);
    }
    throw new StorageConversionException("Unhandled storage type: " + value.getClass());
  }

  @Override
  public long getMemoryWeight(Integer value) {
    return value == null ? 0 : Integer.BYTES;
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Integer> type, Integer value) {
    out.writeInt(value);
  }

  @Override
  public void toJson(JsonContext context, Writer writer, Integer value, Type type) throws IOException {
    toJson(writer, value);
  }

  /**
   * Writes the integer as a JSON number, and null or the integer null as null.
   */
  public static void toJson(Writer writer, Integer value) throws IOException {
    if (value == null || Constants.INTEGER_NULL_OBJECT.equals(value)) {
      writer.write("null");
    } else {
      writer.write(value.toString());
    }
  }

  @Override
  public Integer fromJson(Type type, JsonReader reader) throws IOException {
    Integer value = reader.nextInteger();
    return value == null ? getNull() : value;
  }
}
