package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.Value;

/**
 * Work that can be evaluated on its own, in parallel with its siblings when it is IO bound.
 */
public interface Schedulable {

  <T> Value<T> eval(EvalPath evalPath, TalsatraScriptContext context) throws ScriptException;

  ResourceBoundCategory getResourceBoundCategory();

  ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext context, EvalPath evalPath);
}
