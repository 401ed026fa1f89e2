package com.torneno.core.expr.portable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Unchecked failure while reading or writing typed JSON. The path of array elements and fields
 * that led to the failure is kept, innermost last, and shown in the message.
 */
public class JsonRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  private final List<Object> path = new ArrayList<>();

  public JsonRuntimeException(String message) {
    super(message);
  }

  public JsonRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public static JsonRuntimeException wrap(IOException e) {
    return new JsonRuntimeException(e.getMessage(), e);
  }

  public static JsonRuntimeException receivedButExpected(Object received, Object... expected) {
    StringBuilder sb = new StringBuilder("Received ").append(describe(received)).append(" but expected ");
    for (int i = 0; i < expected.length; i++) {
      if (i > 0) {
        sb.append(i == expected.length - 1 ? " or " : ", ");
      }
      sb.append(describe(expected[i]));
    }
    return new JsonRuntimeException(sb.toString());
  }

  private static String describe(Object token) {
    if (token == null) {
      return "end of input";
    }
    if (token instanceof String) {
      return "\"" + token + "\"";
    }
    return String.valueOf(token);
  }

  /**
   * Records that the failure happened inside the array element at the given zero-based index.
   */
  public JsonRuntimeException atArrayElement(int index) {
    path.add(0, index);
    return this;
  }

  /**
   * Records that the failure happened inside the named field.
   */
  public JsonRuntimeException atField(String field) {
    path.add(0, field);
    return this;
  }

  @Override
  public String getMessage() {
    if (path.isEmpty()) {
      return super.getMessage();
    }
    StringBuilder sb = new StringBuilder(String.valueOf(super.getMessage())).append(" at ");
    for (Object step : path) {
      sb.append(step instanceof Integer ? "[" + step + "]" : "." + step);
    }
    return sb.toString();
  }
}
