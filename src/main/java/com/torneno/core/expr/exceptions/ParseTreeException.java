package com.torneno.core.expr.exceptions;

/**
 * A parsed tree is not valid: wrong parameters, an unknown function, incompatible operands.
 */
public class ParseTreeException extends ExpressionRuntimeException {

  private static final long serialVersionUID = 1L;

  public ParseTreeException(String message) {
    super(message);
  }

  public ParseTreeException(String message, Throwable cause) {
    super(message, cause);
  }

  public ParseTreeException(Throwable cause) {
    super(cause);
  }
}
