package com.torneno.suiteapi.common.exceptions;

/**
 * Thrown when an error code string is outside the namespaces ErrorCode accepts.
 */
public class InvalidErrorCode extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public InvalidErrorCode(String code) {
    super("Invalid error code: " + code);
  }
}
