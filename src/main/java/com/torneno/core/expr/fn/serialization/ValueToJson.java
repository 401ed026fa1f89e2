/*
 * Dereferences the argument and writes it with the JsonContext returned by getJsonContext, turning
 * JSON write failures into a FunctionException that names the function.
 */
package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs a!valueToJson(value): the value as typed JSON, reversible, so that
 * {@link ValueFromJson} reads back the same value with its type.
 */
public class ValueToJson extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "valueToJson";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  private static final JsonContext JSON_CONTEXT = new JsonContext();

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    // A Java null argument is written as the null value.
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    try {
      return Type.STRING.valueOf(value.toJson(getJsonContext()));
    } catch (JsonRuntimeException e) {
      throw new FunctionException("Expression evaluation error at function '" + FN_NAME + "': " + e.getMessage(), e);
    }
  }

  /** How the value is written. */
  protected JsonContext getJsonContext() {
    // One shared instance serves every call; subclasses override this method to change how types
    // are written.
    return JSON_CONTEXT;
  }
}
