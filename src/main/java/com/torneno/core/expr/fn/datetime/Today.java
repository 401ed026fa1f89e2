/*
 * Gives the current date: the context's current timestamp becomes a timestamp value, then a date,
 * and then a day number.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.ImpureFunction;

/** today(): the current date in the session's time zone. */
public class Today extends PublicFunction implements ImpureFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    Value now = Type.TIMESTAMP.valueOf(Double.valueOf(asc.getCurrentTimestamp()));
    return Type.DATE.valueOf(DateTimeValues.toDayNumber(DateTimeValues.toLocalDate(now, asc)));
  }

  @Override
  public boolean isCacheable() {
    return false;
  }
}
