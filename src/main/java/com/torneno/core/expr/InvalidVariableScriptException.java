package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;

/**
 * An expression names a variable that nothing binds.
 */
public class InvalidVariableScriptException extends ScriptException {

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
