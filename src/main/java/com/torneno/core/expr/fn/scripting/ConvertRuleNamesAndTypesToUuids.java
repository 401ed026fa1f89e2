package com.torneno.core.expr.fn.scripting;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

/**
 * Backs convertRuleNamesAndTypesToUuids_talsatra_internal(expression): the expression in its stored form, with rule and type names
 * replaced by their UUIDs (the form expressions are saved in). Null text gives null.
 */
public class ConvertRuleNamesAndTypesToUuids extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.STRING.getNull();
    }
    String expression = String.valueOf(args[0].dereference().getValue());
    return Type.STRING.valueOf(EvaluationEnvironment.getSafeExpressionTransformer().convertRuleNamesAndTypesToUuids(expression));
  }
}
