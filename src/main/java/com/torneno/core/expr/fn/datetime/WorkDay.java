package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDate;
import java.util.Set;

/**
 * workday(startDate, days[, holidays]): the date the number of working days (Monday to Friday,
 * not a holiday) after the start date, or before it for a negative number.
 */
public class WorkDay extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 3);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.DATE.getNull();
    }
    LocalDate d = DateTimeValues.toLocalDate(args[0], asc);
    int days = args[1].intValue();
    Set<LocalDate> holidays = DateTimeValues.holidays(args, 2, asc);
    int step = days < 0 ? -1 : 1;
    for (int left = Math.abs(days); left > 0;) {
      d = d.plusDays(step);
      if (!DateTimeValues.isWeekend(d) && !holidays.contains(d)) {
        left--;
      }
    }
    return Type.DATE.valueOf(DateTimeValues.toDayNumber(d));
  }
}
