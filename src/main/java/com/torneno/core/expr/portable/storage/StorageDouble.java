/*
 * Stores decimals as boxed doubles, with a dedicated null object instead of Java null inside the
 * evaluator. Converting to typed value storage turns that null object into null. Converting back
 * turns null into the null object and widens any Number to double. JSON output writes null as
 * null, NaN and the infinities as quoted text, and other values as plain numbers, and JSON input
 * maps a null read to the null object. Bytes are the raw double, and the memory weight is a fixed
 * eight bytes.
 */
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
 * Storage of decimals as doubles. The decimal null is {@link Constants#DOUBLE_NULL_OBJECT}; JSON
 * writes it as null, and NaN and the infinities, which JSON numbers cannot hold, as text.
 */
public class StorageDouble extends StorageAtom<Double> {
  private static final long serialVersionUID = 1L;
  private static final StorageDouble INSTANCE = new StorageDouble();
  static final Double[] EMPTY_ARRAY = {};

  /**
   * Protected rather than private, so subclasses can extend this storage; the shared instance is
   * still created here.
   */
  protected StorageDouble() {
  }

  public static StorageDouble getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDoubleArray getArrayStorage() {
    return StorageDoubleArray.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.DOUBLE;
  }

  @Override
  public Class<Double> getStorageClass() {
    return Double.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Double;
  }

  @Override
  public Double[] newArray(int size) {
    return size != 0 ? new Double[size] : EMPTY_ARRAY;
  }

  @Override
  public Double getNull() {
    return Constants.DOUBLE_NULL_OBJECT;
  }

  /**
   * Both Java null and the null object count as null; equals is used, so any Double equal to the
   * null object counts too.
   */
  @Override
  public boolean isNull(Object value) {
    return value == null || Constants.DOUBLE_NULL_OBJECT.equals(value);
  }

  /**
   * Narrowing to double can lose precision, for example Long 9007199254740993 becomes
   * 9007199254740992.0.
   */
  @Override
  protected Double validateNumber(Number value) {
    return value.doubleValue();
  }

  /**
   * Outside the evaluator decimals are doubles; the decimal null is null there.
   */
  @Override
  public Object toTypedValueStorage(Type<Double> type, Object value) {
    return isNull(value) ? null : value;
  }

  @Override
  public Object fromTypedValueStorage(Type<Double> type, Object value) {
    // Java null from outside maps back to the null object, so the value stays a Double inside.
    if (value == null) {
      return getNull();
    }
    // Any Number is widened, for example Integer 3 becomes 3.0; any other class is rejected below.
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    throw new StorageConversionException("Unhandled storage type: " + value.getClass());
  }

  /**
   * Fixed at Double.BYTES, which is 8, whatever the magnitude; Java null weighs 0.
   */
  @Override
  public long getMemoryWeight(Double value) {
    return value == null ? 0 : Double.BYTES;
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Double> type, Double value) {
    out.writeDouble(value);
  }

  @Override
  public void toJson(JsonContext context, Writer writer, Double value, Type type) throws IOException {
    toJson(writer, value);
  }

  /**
   * Public and static, so it can be called without a storage instance.
   */
  public static void toJson(Writer writer, Double value) throws IOException {
    if (value == null || Constants.DOUBLE_NULL_OBJECT.equals(value)) {
      writer.write("null");
    } else if (value.isNaN() || value.isInfinite()) {
      writer.write('"');
      writer.write(value.toString());
      writer.write('"');
    } else {
      // Finite values use Double.toString; ten billion, for example, is written as 1.0E10.
      writer.write(value.toString());
    }
  }

  @Override
  public Double fromJson(Type type, JsonReader reader) throws IOException {
    // A null from the reader becomes the null object, so this never returns Java null.
    Double value = reader.nextDouble();
    return value == null ? getNull() : value;
  }
}
