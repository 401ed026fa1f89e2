package com.torneno.core.expr.exceptions;

/**
 * Ends save mode when evaluation leaves the path to the save target without reaching it.
 */
public class SaveNotFoundEvent extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private SaveNotFoundEvent() {
    super(null, null, false, false);
  }

  public static void signal() {
    throw new SaveNotFoundEvent();
  }
}
