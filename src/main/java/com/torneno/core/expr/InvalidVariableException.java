package com.torneno.core.expr;

/**
 * A variable read from a context is not bound there.
 */
public class InvalidVariableException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final Id id;

  public InvalidVariableException(Id id) {
    super("Invalid variable: " + id);
    this.id = id;
  }

  public Id getId() {
    return id;
  }
}
