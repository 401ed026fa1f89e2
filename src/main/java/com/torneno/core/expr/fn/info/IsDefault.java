package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isdefault(value): whether the value equals the default value of its type (0, empty
 * text, an empty list, ...).
 */
public class IsDefault extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    if (value.getType() == null) {
      return Value.TRUE;
    }
    return value.getType().getDefault().equals(value) ? Value.TRUE : Value.FALSE;
  }
}
