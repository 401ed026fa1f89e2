package com.torneno.core.expr.exceptions;

/**
 * A function was given too few or too many parameters.
 */
public class ParameterCountException extends ExpressionRuntimeException {

  private static final long serialVersionUID = 1L;

  public ParameterCountException(String message) {
    super(message);
  }

  /** Throws unless min <= params.length <= max. */
  public static void check(Object[] params, int min, int max) {
    int n = params == null ? 0 : params.length;
    if (n < min) {
      throw new ParameterCountException("Too few parameters: expected at least " + min + ", found " + n);
    }
    if (n > max) {
      throw new ParameterCountException("Too many parameters: expected at most " + max + ", found " + n);
    }
  }
}
