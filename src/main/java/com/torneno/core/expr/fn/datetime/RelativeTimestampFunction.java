/*
 * Describes the gap between a timestamp and a reference as text. It scans the units from largest
 * to smallest and stops at the first one that fits at least once. Both values are timestamps in
 * days, so their difference is in days. A missing or null reference falls back to the context's
 * current timestamp.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.ImpureFunction;

/**
 * a!relativeTimestamp(timestamp[, reference]): how far the timestamp is from the reference (now by
 * default) as text, in the largest whole unit: "just now", "5 minutes ago", "in 2 days".
 */
public class RelativeTimestampFunction extends Function implements ImpureFunction {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "relativeTimestamp");

  private static final String[] UNITS = { "year", "month", "week", "day", "hour", "minute" };
  /**
   * Lengths of the units in days, matched by index to UNITS; years and months use fixed lengths of
   * 365 and 30 days.
   */
  private static final double[] UNIT_DAYS = { 365, 30, 7, 1, 1 / 24.0, 1 / 1440.0 };

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    if (Value.isNull(args[0])) {
      return Type.STRING.getNull();
    }
    double t = Type.TIMESTAMP.castStorage(DateTimeValues.plain(args[0]), asc);
    double reference = args.length > 1 && !Value.isNull(args[1])
        ? Type.TIMESTAMP.castStorage(DateTimeValues.plain(args[1]), asc) : asc.getCurrentTimestamp();
    double days = t - reference;
    for (int i = 0; i < UNITS.length; i++) {
      // Truncation takes the whole count: a gap of 2.9 days gives "2 days", while 0.5 days fits no
      // whole day and gives "12 hours".
      long n = (long) (Math.abs(days) / UNIT_DAYS[i]);
      if (n >= 1) {
        String amount = n + " " + UNITS[i] + (n == 1 ? "" : "s");
        return Type.STRING.valueOf(days < 0 ? amount + " ago" : "in " + amount);
      }
    }
    // Reached when the gap is under one minute in either direction.
    return Type.STRING.valueOf("just now");
  }

  @Override
  public boolean isCacheable() {
    return false;
  }
}
