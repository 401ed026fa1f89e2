/*
 * Checks whether a date falls in the last n days ending on the current date, which comes from the
 * context's current timestamp. The static within test is shared with LastNDaysSince.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.ImpureFunction;

import java.time.LocalDate;

/** lastndays(date, n): whether the date lies within the n days up to and including today. */
public class LastNDays extends PublicFunction implements ImpureFunction {
  private static final long serialVersionUID = 1L;

  /** Whether date lies in (since - n days, since]. */
  static Value within(LocalDate date, int n, LocalDate since) {
    // The window is open at its far end: with since 2024-03-10 and n 3, the dates 03-08 to 03-10
    // match and 03-07 does not. An n of 0 or less matches no date.
    return !date.isAfter(since) && date.isAfter(since.minusDays(n)) ? Value.TRUE : Value.FALSE;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.BOOLEAN.getNull();
    }
    LocalDate today = DateTimeValues.toLocalDate(Type.TIMESTAMP.valueOf(Double.valueOf(asc.getCurrentTimestamp())), asc);
    return within(DateTimeValues.toLocalDate(args[0], asc), args[1].intValue(), today);
  }

  @Override
  public boolean isCacheable() {
    return false;
  }
}
