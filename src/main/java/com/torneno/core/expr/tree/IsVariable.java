package com.torneno.core.expr.tree;

import com.torneno.core.data.Referable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;

import com.torneno.core.expr.Id;

/**
 * Marks trees that name a variable.
 */
public interface IsVariable {

  Id getId();

  /** Whether the variable can be read and written through a reference in the context. */
  default boolean isValidReferable(TalsatraScriptContext localContext) {
    return false;
  }

  /** A reference to the variable in the context, or null when it cannot be referenced. */
  default Referable getReferable(TalsatraScriptContext localContext, EvalPath path) {
    return null;
  }
}
