package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.ImpureFunction;
import com.torneno.core.type.Cast;

/** The platform's own clock reading: the timestamp at the moment of the call, not of the evaluation. */
public class NowTalsatraInternal extends Function implements ImpureFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    return Type.TIMESTAMP.valueOf(Double.valueOf(Cast.toKTimestamp(System.currentTimeMillis())));
  }

  @Override
  public boolean isCacheable() {
    return false;
  }
}
