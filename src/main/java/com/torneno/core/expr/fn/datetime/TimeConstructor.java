package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs time(hour, minute, second[, millisecond]): the time of day, stored as milliseconds since
 * midnight; values out of range roll over within the day.
 */
public class TimeConstructor extends PublicFunction {
  private static final long serialVersionUID = 1L;

  private static final long MILLIS_PER_DAY = 86_400_000L;

  /** Milliseconds since midnight, rolled over into one day. */
  public static Integer time(int hour, int minute, int second, int millisecond) {
    long ms = hour * 3_600_000L + minute * 60_000L + second * 1_000L + millisecond;
    ms = Math.floorMod(ms, MILLIS_PER_DAY);
    return Integer.valueOf((int) ms);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 3, 4);
    for (Value a : args) {
      if (Value.isNull(a)) {
        return Type.TIME.getNull();
      }
    }
    int ms = args.length > 3 ? args[3].intValue() : 0;
    return Type.TIME.valueOf(time(args[0].intValue(), args[1].intValue(), args[2].intValue(), ms));
  }
}
