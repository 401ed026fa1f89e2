package com.torneno.core.expr.exceptions;

/**
 * A function failed on its arguments.
 */
public class FunctionException extends ExpressionRuntimeException {

  private static final long serialVersionUID = 1L;

  public FunctionException(String message) {
    super(message);
  }

  public FunctionException(String message, Throwable cause) {
    super(message, cause);
  }

  public FunctionException(Throwable cause) {
    super(cause);
  }
}
