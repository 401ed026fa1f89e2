/*
 * Finds the last day of the month a given number of months from a start date, and returns a date
 * null when either argument is null.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDate;

/** eomonth(startDate, months): the last day of the month the number of months from the start date. */
public class EndOfMonth extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.DATE.getNull();
    }
    // For start 2024-01-31 and months 1, setting day 1 gives 2024-01-01 and adding a month gives
    // 2024-02-01; the next line then sets day 29, the length of that leap-year February.
    LocalDate d = DateTimeValues.toLocalDate(args[0], asc).withDayOfMonth(1).plusMonths(args[1].intValue());
    return Type.DATE.valueOf(DateTimeValues.toDayNumber(d.withDayOfMonth(d.lengthOfMonth())));
  }
}
