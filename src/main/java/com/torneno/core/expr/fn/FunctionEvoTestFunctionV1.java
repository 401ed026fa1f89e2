package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Internal function used to test function evolution (the rewriting of calls to an older version
 * of a function into calls to its newer version): it returns its version label followed by the
 * number of arguments it was given, such as "V1:2".
 */
public final class FunctionEvoTestFunctionV1 extends Function {
  private static final long serialVersionUID = 1L;

  public static final String VERSION = "V1";

  public static final FunctionEvoTestFunctionV1 INSTANCE = new FunctionEvoTestFunctionV1();

  private FunctionEvoTestFunctionV1() {
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    return Type.STRING.valueOf(VERSION + ":" + (args == null ? 0 : args.length));
  }
}
