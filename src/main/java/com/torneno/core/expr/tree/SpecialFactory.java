package com.torneno.core.expr.tree;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;

/**
 * Makes the tree of a special form (if, with, and, ...) that the parser registers by name.
 */
public abstract class SpecialFactory {

  /** A bare instance, with an empty argument list. */
  public abstract SpecialFunction newInstance();

  /** The instance for a parsed call: its name token, id and arguments. */
  public abstract SpecialFunction newInstance(TokenText source, Id id, Args args);

  /** Whether the form defines local variables, whose names the parser must bind. */
  public boolean isLetFunction() {
    return false;
  }
}
