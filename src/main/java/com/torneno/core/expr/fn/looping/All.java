/*
 * Implements the "all" looping function. eval calls check(params, 2), then hands off to
 * evaluateList with Functions.ALL as the per-element handler, the first two parameters, the
 * constant TRUE and a context taken from the parameters by getContext(params, 2). The function is
 * available in every evaluation environment.
 */
package com.torneno.core.expr.fn.looping;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

public class All extends BooleanLoopingFunction {
  public static final String FN_NAME = "all";
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);
  
  @Override
  public Value eval(final EvalPath path, final Value[] params, final TalsatraScriptContext context) throws ScriptException {
    check(params, 2);
    return evaluateList(path, Functions.ALL, params[0], params[1], TRUE, getContext(params, 2), context);
  }
  
  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
