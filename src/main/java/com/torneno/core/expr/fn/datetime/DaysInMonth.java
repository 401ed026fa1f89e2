/*
 * Returns the length of a month given as month and year numbers, or an integer null when either
 * argument is null.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.YearMonth;

/** daysinmonth(month, year): the number of days in the month of the year. */
public class DaysInMonth extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.INTEGER.getNull();
    }
    // Starting from January and adding month minus one lets a month outside 1 to 12 roll into
    // another year: month 14 of 2023 becomes February 2024, which has 29 days.
    YearMonth ym = YearMonth.of(args[1].intValue(), 1).plusMonths(args[0].intValue() - 1L);
    return Type.INTEGER.valueOf(Integer.valueOf(ym.lengthOfMonth()));
  }
}
