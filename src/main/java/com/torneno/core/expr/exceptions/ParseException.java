package com.torneno.core.expr.exceptions;

/**
 * The text of an expression does not form a valid expression.
 */
public class ParseException extends ExpressionRuntimeException {

  private static final long serialVersionUID = 1L;

  public ParseException(String message) {
    super(message);
  }

  public ParseException(String message, Throwable cause) {
    super(message, cause);
  }

  public ParseException(Throwable cause) {
    super(cause);
  }
}
