/*
 * Keeps the unbound id, readable through getId, beside the message built from it.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.UncheckedScriptException;

/**
 * An expression names a variable that nothing binds.
 */
public class InvalidVariableScriptException extends UncheckedScriptException {

  private static final long serialVersionUID = 1L;

  private final Id id;

  public InvalidVariableScriptException(Id id) {
    super("Invalid variable(s): " + id);
    this.id = id;
  }

  public Id getId() {
    return id;
  }
}
