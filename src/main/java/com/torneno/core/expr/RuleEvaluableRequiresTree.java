package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * An evaluable that receives its arguments unevaluated and also the calling tree (the function
 * call node), for example to report the call site or to defer the call.
 *
 * @see RuleEvaluable
 */
public interface RuleEvaluableRequiresTree<T> extends Evaluable<T> {
  /**
   * @param tree the calling node
   * @param params the arguments: trees, or values already evaluated
   */
  Value eval(EvalPath evalPath, Tree tree, String[] keywords, Object[] params, TalsatraScriptContext context)
      throws ScriptException;
}
