package com.torneno.core.expr.exceptions;

/**
 * An evaluation error wrapped with the expression position where it surfaced; unchecked, so it
 * passes through code that declares no script exception.
 */
public class TalsatraScriptException extends ExpressionRuntimeException {

  private static final long serialVersionUID = 1L;

  public TalsatraScriptException(String message) {
    super(message);
  }

  public TalsatraScriptException(String message, Throwable cause) {
    super(message, cause);
  }

  public TalsatraScriptException(Throwable cause) {
    super(cause);
  }
}
