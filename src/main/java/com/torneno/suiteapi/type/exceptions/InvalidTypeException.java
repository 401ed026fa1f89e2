package com.torneno.suiteapi.type.exceptions;

/**
 * Thrown when a type id, qualified name or value does not resolve to a known datatype.
 */
public class InvalidTypeException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public InvalidTypeException() {
  }

  public InvalidTypeException(String message) {
    super(message);
  }

  public InvalidTypeException(Throwable cause) {
    super(cause);
  }

  public InvalidTypeException(String message, Throwable cause) {
    super(message, cause);
  }
}
