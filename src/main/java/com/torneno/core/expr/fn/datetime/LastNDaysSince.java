package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/** lastndayssince(date, n, sinceDate): whether the date lies within the n days up to and including sinceDate. */
public class LastNDaysSince extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 3, 3);
    if (DateTimeValues.anyNull(args, 3)) {
      return Type.BOOLEAN.getNull();
    }
    return LastNDays.within(DateTimeValues.toLocalDate(args[0], asc), args[1].intValue(), DateTimeValues.toLocalDate(args[2], asc));
  }
}
