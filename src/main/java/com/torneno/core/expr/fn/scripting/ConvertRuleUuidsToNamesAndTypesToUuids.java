package com.torneno.core.expr.fn.scripting;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

/**
 * Backs convertRuleUuidsToNamesAndTypesToUuids_talsatra_internal(expression): the expression with rule UUIDs
 * replaced by the rules' names, for display; types keep their stored form. Null text gives null.
 */
public class ConvertRuleUuidsToNamesAndTypesToUuids extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.STRING.getNull();
    }
    String expression = String.valueOf(args[0].dereference().getValue());
    return Type.STRING.valueOf(EvaluationEnvironment.getSafeExpressionTransformer().convertRuleUuidsToNamesAndTypesToUuids(expression));
  }
}
