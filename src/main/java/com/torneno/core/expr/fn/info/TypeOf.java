package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs typeof(value) (also type): the type of the value, as a type.
 */
public class TypeOf extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    return Type.TYPE.valueOf(value.getType() == null ? Type.NULL : value.getType());
  }

  /** The type a value names: a type value, or a type id (number); null for null. */
  static Type typeFrom(Value value) {
    if (Value.isNull(value)) {
      return null;
    }
    Object storage = value.getValue();
    if (storage instanceof Type) {
      return (Type) storage;
    }
    if (storage instanceof Number) {
      return Type.getType(((Number) storage).longValue());
    }
    throw new FunctionException("Not a type or type id: " + storage);
  }
}
