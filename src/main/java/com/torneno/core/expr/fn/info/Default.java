package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs default(type): the default value of the type (0, empty text, an empty list, ...); a type
 * id is accepted for the type.
 */
public class Default extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Type type = TypeOf.typeFrom(args[0] == null ? null : args[0].dereference());
    return type == null ? Type.NULL.getNull() : type.getDefault();
  }
}
