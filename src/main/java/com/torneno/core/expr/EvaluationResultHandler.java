package com.torneno.core.expr;

import com.torneno.core.expr.portable.Value;

/**
 * Observes the result (or failure) of each tree as it is evaluated, for example for a debugger.
 */
public interface EvaluationResultHandler {

  void onEvalSuccessful(Tree tree, EvalPath evalPath, Value result);

  default void onEvalFailure(Tree tree, EvalPath evalPath, Throwable failure) {
  }

  /** Whether the handler also observes evaluation inside system rules. */
  default boolean getIsInsideSysRule() {
    return false;
  }
}
