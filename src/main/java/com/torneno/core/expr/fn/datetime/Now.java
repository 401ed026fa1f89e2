/*
 * Returns the context's current timestamp as a timestamp value and takes no arguments.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.ImpureFunction;

/** now(): the current timestamp, the same for the whole evaluation. */
public class Now extends PublicFunction implements ImpureFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    return Type.TIMESTAMP.valueOf(Double.valueOf(asc.getCurrentTimestamp()));
  }

  @Override
  public boolean isCacheable() {
    return false;
  }
}
