package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Internal function used to test function evolution (the rewriting of calls to an older version
 * of a function into calls to its newer version): it returns its version label followed by the
 * number of arguments it was given, such as "V0:2".
 */
public final class FunctionEvoTestFunction extends Function {
  private static final long serialVersionUID = 1L;

  public static final String VERSION = "V0";

  public static final FunctionEvoTestFunction INSTANCE = new FunctionEvoTestFunction();

  private FunctionEvoTestFunction() {
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    return Type.STRING.valueOf(VERSION + ":" + (args == null ? 0 : args.length));
  }
}
