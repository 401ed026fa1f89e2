package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs breakpoint_talsatra_internal(value): a place to stop a debugger at; gives its argument
 * unchanged (null without one).
 */
public class Breakpoint extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 1);
    return args.length == 0 ? Type.NULL.getNull() : args[0];
  }
}
