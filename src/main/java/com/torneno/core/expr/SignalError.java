package com.torneno.core.expr;

/**
 * An Error used to stop a traversal or an evaluation early and carry the reason up to the code
 * that started it (for example a visitor that found what it looked for). It passes through the
 * evaluator's error handling untouched, and has no stack trace (it is not a failure).
 */
public class SignalError extends Error {
  private static final long serialVersionUID = 1L;

  public SignalError() {
    super(null, null, false, false);
  }

  public SignalError(String message) {
    super(message, null, false, false);
  }
}
