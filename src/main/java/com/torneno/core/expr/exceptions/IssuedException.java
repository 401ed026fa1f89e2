package com.torneno.core.expr.exceptions;

/**
 * An error whose message is written for the expression's author and shown as is.
 */
public class IssuedException extends ScriptException {

  private static final long serialVersionUID = 1L;

  public IssuedException(String message) {
    super(message);
  }
}
