package com.torneno.debugger;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.debugger.action.DebuggerAllowedActions;

/**
 * The expression debugger's hook: called before each tree is evaluated, it may pause evaluation
 * (breakpoints, stepping) and run debugger actions.
 */
public interface DebuggerService {
  /** Checks for and runs the debugger actions at the tree; any action is allowed. */
  default void checkForAndExecuteDebuggerActions(Tree tree, TalsatraScriptContext context, EvalPath evalPath) {
    checkForAndExecuteDebuggerActions(tree, context, evalPath, DebuggerAllowedActions.ALL);
  }

  /** Checks for and runs the debugger actions at the tree, limited to the allowed ones. */
  void checkForAndExecuteDebuggerActions(Tree tree, TalsatraScriptContext context, EvalPath evalPath,
      DebuggerAllowedActions allowedActions);

  /** Whether a debugging session is attached. */
  default boolean isActive() {
    return false;
  }
}
