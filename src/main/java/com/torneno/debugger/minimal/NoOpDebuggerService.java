package com.torneno.debugger.minimal;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.debugger.DebuggerService;
import com.torneno.debugger.action.DebuggerAllowedActions;

/**
 * The debugger of an environment without a debugger: never pauses, never acts.
 */
public class NoOpDebuggerService implements DebuggerService {
  @Override
  public void checkForAndExecuteDebuggerActions(Tree tree, TalsatraScriptContext context, EvalPath evalPath,
      DebuggerAllowedActions allowedActions) {
  }
}
