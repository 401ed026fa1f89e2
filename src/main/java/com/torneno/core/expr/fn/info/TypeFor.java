package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs typefor(type id or qualified name): the type with that id, or with that name (the active
 * type, else the latest deactivated one). An unknown type fails.
 */
public class TypeFor extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    if (Value.isNull(value)) {
      return Type.TYPE.getNull();
    }
    Object storage = value.getValue();
    Type type = storage instanceof String
        ? Type.getActiveTypeOrLatestDeactivatedTypeByQualifiedName((String) storage)
        : TypeOf.typeFrom(value);
    if (type == null) {
      throw new FunctionException("Expression evaluation error at function typefor: no type " + storage);
    }
    return Type.TYPE.valueOf(type);
  }
}
