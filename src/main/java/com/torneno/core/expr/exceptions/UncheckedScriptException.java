package com.torneno.core.expr.exceptions;

/**
 * Carries a {@link ScriptException} (or a message) through code that cannot throw checked exceptions.
 */
public class UncheckedScriptException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public UncheckedScriptException(String message) {
    super(message);
  }

  public UncheckedScriptException(String message, Throwable cause) {
    super(message, cause);
  }

  public UncheckedScriptException(Throwable cause) {
    super(cause == null ? null : cause.getMessage(), cause);
  }
}
