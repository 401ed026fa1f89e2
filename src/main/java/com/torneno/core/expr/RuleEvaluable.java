package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * An evaluable that receives its arguments unevaluated, as trees, and evaluates them itself (as
 * rules do, so that arguments can be passed by reference or evaluated lazily).
 */
public interface RuleEvaluable<T> extends Evaluable<T> {
  Value eval(EvalPath evalPath, String[] keywords, Tree[] body, TalsatraScriptContext context) throws ScriptException;
}
