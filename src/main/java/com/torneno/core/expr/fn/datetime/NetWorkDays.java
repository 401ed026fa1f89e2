package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDate;
import java.util.Set;

/**
 * networkdays(startDate, endDate[, holidays]): the working days (Monday to Friday, not a holiday)
 * from the start to the end date, both counted; negative when the end is before the start.
 */
public class NetWorkDays extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 3);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.INTEGER.getNull();
    }
    LocalDate a = DateTimeValues.toLocalDate(args[0], asc);
    LocalDate b = DateTimeValues.toLocalDate(args[1], asc);
    Set<LocalDate> holidays = DateTimeValues.holidays(args, 2, asc);
    int sign = b.isBefore(a) ? -1 : 1;
    LocalDate from = sign < 0 ? b : a;
    LocalDate to = sign < 0 ? a : b;
    int count = 0;
    for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
      if (!DateTimeValues.isWeekend(d) && !holidays.contains(d)) {
        count++;
      }
    }
    return Type.INTEGER.valueOf(Integer.valueOf(sign * count));
  }
}
