package com.torneno.core.expr;

/**
 * Told of local-variable assignments during the final evaluation pass (used to show the values
 * of local variables, for example in a debugger or a performance view).
 */
public interface LetAssignmentHandler {
  /** A local variable was assigned outside any looping function. */
  void onLocalVariableAssignment(LocalVariableInfo info, Id formalId);

  /** A local variable was assigned inside a looping function (no details are kept). */
  void onLoopingFnLocalVariableAssignment();

  /** A load() or with() variable was assigned. */
  default void onLoadOrWithVariableAssignment() {
  }
}
