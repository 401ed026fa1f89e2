package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs self(): the name of the rule whose definition the call is in; null outside a rule.
 */
public class Self extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    Rule rule = evalPath == null ? null : evalPath.peekRule();
    return rule == null || rule.getName() == null ? Type.STRING.getNull() : Type.STRING.valueOf(String.valueOf(rule.getName()));
  }
}
