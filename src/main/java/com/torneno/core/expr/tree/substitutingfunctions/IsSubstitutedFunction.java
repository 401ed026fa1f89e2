package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;

/**
 * A function that stands in for another during a test (a mock or a spy): it knows the id of the
 * function it replaces and that function itself.
 */
public interface IsSubstitutedFunction {
  /** The id of the replaced function. */
  Id getSubstitutedId();

  /** The replaced function, or null when it did not exist. */
  Evaluable getSubstitutedFunction();
}
