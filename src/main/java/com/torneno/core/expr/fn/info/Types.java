/*
 * Reports the runtime type of each argument, in argument order, as one list of types.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs types(values...): the type of each argument, as a list of types.
 */
public class Types extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    // There is no count check, so a call with no arguments gives an empty list; a null or untyped
    // argument is reported as the null type.
    Type[] types = new Type[args.length];
    for (int i = 0; i < args.length; i++) {
      Value value = args[i] == null ? Type.NULL.getNull() : args[i].dereference();
      types[i] = value.getType() == null ? Type.NULL : value.getType();
    }
    return Type.LIST_OF_TYPE.valueOf(types);
  }
}
