package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Value;

/**
 * Backs a!isSerializable(value): whether the value can be saved, that is, neither it nor anything
 * it holds is of a type that cannot be serialized (functions, references to the evaluation, ...).
 */
public class IsSerializable extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "isSerializable";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (args[0] == null) {
      return Value.TRUE;
    }
    return args[0].dereference().allowsSerialization() ? Value.TRUE : Value.FALSE;
  }
}
