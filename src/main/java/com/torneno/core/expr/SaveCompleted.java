package com.torneno.core.expr;

/**
 * Thrown to end an evaluation once its save request has run. It is a signal, not a failure, so it
 * passes through the evaluator's error handling and carries no stack trace.
 */
public class SaveCompleted extends SignalError {

  private static final long serialVersionUID = 1L;

  protected SaveCompleted() {
    super();
  }

  protected SaveCompleted(String message) {
    super(message);
  }

  public static void signal() {
    throw new SaveCompleted();
  }
}
