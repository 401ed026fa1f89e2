/*
 * Computes the fraction of a year between two dates under a day-count basis. Both arguments become
 * LocalDate values through DateTimeValues and are put in order, so the span is never negative. The
 * span's day count is then divided by the year length the basis selects. The two 30/360 bases take
 * their day count from Days360; the other bases use the actual days between the dates.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDate;

/**
 * yearfrac(startDate, endDate[, basis]): the fraction of a year between the dates, by the day
 * count basis: 0 US 30/360 (default), 1 actual/actual, 2 actual/360, 3 actual/365, 4 European
 * 30/360.
 */
public class YearFraction extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 3);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.DOUBLE.getNull();
    }
    LocalDate a = DateTimeValues.toLocalDate(args[0], asc);
    LocalDate b = DateTimeValues.toLocalDate(args[1], asc);
    // Swapping the dates when the first is later makes yearfrac(b, a) equal yearfrac(a, b).
    LocalDate start = a.isAfter(b) ? b : a;
    LocalDate end = a.isAfter(b) ? a : b;
    // A null third argument also selects basis 0.
    int basis = args.length > 2 && !Value.isNull(args[2]) ? args[2].intValue() : 0;
    long actual = end.toEpochDay() - start.toEpochDay();
    double fraction;
    switch (basis) {
    case 0:
      fraction = Days360.days360(start, end, false) / 360.0;
      break;
    case 1:
      double daysPerYear;
      // Actual/actual: a span within one calendar year, or no longer than one year, divides by 365
      // or 366. A longer span divides by the average length of every calendar year it touches. For
      // example, 2019-06-01 to 2021-06-01 averages 365, 366 and 365, giving 365.33.
      if (start.getYear() == end.getYear() || !start.plusYears(1).isBefore(end)) {
        // 366 applies when the start is in January or February of a leap year, when the end is
        // after February of a leap year, or when both dates fall in the same leap year.
        boolean leap = start.isLeapYear() && start.getMonthValue() <= 2 || end.isLeapYear() && end.getMonthValue() > 2
            || start.getYear() == end.getYear() && start.isLeapYear();
        daysPerYear = leap ? 366 : 365;
      } else {
        long total = 0;
        for (int y = start.getYear(); y <= end.getYear(); y++) {
          total += LocalDate.of(y, 1, 1).lengthOfYear();
        }
        daysPerYear = total / (double) (end.getYear() - start.getYear() + 1);
      }
      fraction = actual / daysPerYear;
      break;
    case 2:
      fraction = actual / 360.0;
      break;
    case 3:
      fraction = actual / 365.0;
      break;
    case 4:
      fraction = Days360.days360(start, end, true) / 360.0;
      break;
    // Any other basis, including a negative one, fails.
    default:
      throw new FunctionException("Invalid basis for yearfrac: " + basis);
    }
    return Type.DOUBLE.valueOf(Double.valueOf(fraction));
  }
}
