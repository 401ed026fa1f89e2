package com.torneno.core.expr.portable;

/**
 * A value that cannot be converted to the Java class asked for.
 */
public class ValueObjectRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public ValueObjectRuntimeException(String message) {
    super(message);
  }

  public ValueObjectRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
