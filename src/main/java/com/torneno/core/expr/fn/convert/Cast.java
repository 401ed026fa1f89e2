package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs cast(type, value): the value converted to the type. The type is a type reference
 * (type!Integer) or a type id number.
 */
public class Cast extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "cast";
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);
  public static final Id FN_ALTERNATIVE_ID = new Id(Domain.DEFAULT, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    Type target = toType(args[0]);
    Value value = args[1] == null ? Type.NULL.valueOf(null) : args[1].dereference();
    if (target.equals(value.getType())) {
      return value;
    }
    return target.cast(value, asc == null ? null : asc.getSession());
  }

  /** The type named by a type reference or a type id number. */
  public static Type toType(Value typeArg) {
    if (Value.isNull(typeArg)) {
      throw new FunctionException("Expression evaluation error at function cast: the type cannot be null");
    }
    Object o = typeArg.getValue();
    if (o instanceof Type) {
      return (Type) o;
    }
    if (o instanceof Number) {
      return Type.getType(Long.valueOf(((Number) o).longValue()));
    }
    throw new FunctionException("Expression evaluation error at function cast: " + typeArg + " is not a type");
  }
}
