package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs a!valueFromJson(json): the value that typed JSON (as written by {@link ValueToJson})
 * describes, with its own type. Null or empty text gives null; text that is not typed JSON fails.
 */
public class ValueFromJson extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "valueFromJson";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.NULL.getNull();
    }
    String json = String.valueOf(args[0].dereference().getValue());
    if (json.trim().isEmpty()) {
      return Type.NULL.getNull();
    }
    try {
      Value variant = (Value) Type.VARIANT.fromJson(json);
      return variant == null ? Type.NULL.getNull() : variant.getType().valueOf(variant.getValue());
    } catch (JsonRuntimeException | IllegalArgumentException e) {
      throw new FunctionException("Expression evaluation error at function '" + FN_NAME + "': " + e.getMessage(), e);
    }
  }
}
