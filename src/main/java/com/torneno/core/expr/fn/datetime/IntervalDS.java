/*
 * Turns hours, minutes and seconds into a day-to-second interval stored as a fraction of a day, or
 * an interval null when any argument is null.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/** intervalds(hours, minutes, seconds): a day-to-second interval, held in days. */
public class IntervalDS extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 3, 3);
    if (DateTimeValues.anyNull(args, 3)) {
      return Type.INTERVAL_D_S.getNull();
    }
    // The total is summed in seconds and then divided by 86400: 12, 0, 0 gives 43200 seconds,
    // which is 0.5 days.
    double seconds = args[0].doubleValue() * 3600 + args[1].doubleValue() * 60 + args[2].doubleValue();
    return Type.INTERVAL_D_S.valueOf(Double.valueOf(seconds / 86400.0));
  }
}
