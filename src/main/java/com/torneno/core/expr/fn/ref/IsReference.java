package com.torneno.core.expr.fn.ref;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isreference(value): whether the argument, as passed, is a reference to a variable rather
 * than a plain value. The function takes its arguments unresolved, so references reach it.
 */
public class IsReference extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "isreference";

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0];
    return value != null && Type.CONTEXT_REFERENCE.equals(value.getType()) ? Value.TRUE : Value.FALSE;
  }

  @Override
  public boolean supportsReferences() {
    return true;
  }
}
