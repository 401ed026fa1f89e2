package com.torneno.core.expr.fn.datetime;

import com.torneno.core.Constants;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.type.Cast;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * Backs date(year, month, day): the date as a day number. With lenient construction a month or
 * day out of range rolls over (date(2024, 13, 1) is 2025-01-01, day 0 is the last day of the
 * month before).
 */
public class DateConstructor extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /** Two-digit years up to this one are read as 20xx, later ones as 19xx. */
  private static final int TWO_DIGIT_YEAR_CUTOVER = 29;

  public static int getTwoDigitYearCutover() {
    return TWO_DIGIT_YEAR_CUTOVER;
  }

  /** The day number of the date; lenient construction rolls over months and days out of range. */
  public static Integer date(int year, int month, int day, boolean lenient) {
    if (year == Integer.MIN_VALUE || month == Integer.MIN_VALUE || day == Integer.MIN_VALUE) {
      return Constants.INTEGER_NULL_OBJECT;
    }
    LocalDate d;
    try {
      if (lenient) {
        d = LocalDate.of(year, 1, 1).plusMonths(month - 1L).plusDays(day - 1L);
      } else {
        d = LocalDate.of(year, month, day);
      }
    } catch (DateTimeException e) {
      throw new FunctionException("Invalid date: " + year + "-" + month + "-" + day, e);
    }
    long ms = d.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    return Integer.valueOf(Cast.toKDate(ms));
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 3, 3);
    for (Value a : args) {
      if (Value.isNull(a)) {
        return Type.DATE.getNull();
      }
    }
    return Type.DATE.valueOf(date(args[0].intValue(), args[1].intValue(), args[2].intValue(), true));
  }
}
