package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs runtimetypeof(value): the type the value has at run time, looking through variants to the
 * type of the value they hold.
 */
public class RuntimeTypeOf extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    while (value.getValue() instanceof Value) {
      value = (Value) value.getValue();
    }
    return Type.TYPE.valueOf(value.getType() == null ? Type.NULL : value.getType());
  }
}
