package com.torneno.core.expr.portable.storage;

import com.torneno.core.Constants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.Type;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * Storage of booleans as integers: 0 is false, any other integer is true, and the integer null is
 * null. JSON uses true, false and null.
 */
public final class StorageIntegerBoolean extends StorageInteger {
  private static final long serialVersionUID = 1L;
  private static final StorageIntegerBoolean INSTANCE = new StorageIntegerBoolean();

  private StorageIntegerBoolean() {
  }

  public static StorageIntegerBoolean getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIntegerBooleanArray getArrayStorage() {
    return StorageIntegerBooleanArray.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.NON;
  }

  /**
   * A Boolean is stored as 1 or 0, besides the integers the base storage takes.
   */
  @Override
  public Integer storageValueOf(Type type, Object value) {
    if (value instanceof Boolean) {
      return ((Boolean) value) ? 1 : 0;
    }
    return super.storageValueOf(type, value);
  }

  @Override
  public void toJson(JsonContext context, Writer writer, Integer value, Type type) throws IOException {
    toJson(writer, value);
  }

  public static void toJson(Writer writer, Integer value) throws IOException {
    if (value == null || Constants.INTEGER_NULL_OBJECT.equals(value)) {
      writer.write("null");
    } else {
      writer.write(value != 0 ? "true" : "false");
    }
  }

  /**
   * Reads true, false, null, or a number (non-zero is true).
   */
  @Override
  public Integer fromJson(Type type, JsonReader reader) throws IOException {
    Serializable token = reader.next();
    if (JsonReader.TRUE.equals(token)) {
      return 1;
    }
    if (JsonReader.FALSE.equals(token)) {
      return 0;
    }
    if (token == null || JsonReader.NULL.equals(token)) {
      return getNull();
    }
    if (token instanceof Number) {
      return ((Number) token).doubleValue() != 0 ? 1 : 0;
    }
    throw JsonRuntimeException.receivedButExpected(token, JsonReader.TRUE, JsonReader.FALSE, JsonReader.NULL);
  }
}
