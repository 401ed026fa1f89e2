package com.torneno.core.expr;

/**
 * Thrown to end an evaluation once its save request has run. It is a signal, not an error, so it
 * carries no stack trace.
 */
public class SaveCompleted extends RuntimeException {

  private static final long serialVersionUID = 1L;

  protected SaveCompleted() {
    super(null, null, false, false);
  }

  protected SaveCompleted(String message) {
    super(message, null, false, false);
  }

  public static void signal() {
    throw new SaveCompleted();
  }
}
