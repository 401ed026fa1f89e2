/*
 * Numbers the week of the year that holds a date. Return type 21 uses the ISO week; types 1 and 2
 * count seven-day blocks from the start of the week that holds January 1.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;

/**
 * weeknum(date[, returnType]): the week of the year. The week holding January 1 is week 1 and
 * weeks begin on Sunday (returnType 1, default) or Monday (2); returnType 21 gives the ISO week.
 */
public class WeekNumber extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    if (Value.isNull(args[0])) {
      return Type.INTEGER.getNull();
    }
    // A missing or null return type defaults to 1.
    int type = args.length > 1 && !Value.isNull(args[1]) ? args[1].intValue() : 1;
    LocalDate d = DateTimeValues.toLocalDate(args[0], asc);
    if (type == 21) {
      return Type.INTEGER.valueOf(Integer.valueOf(d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
    }
    DayOfWeek first;
    if (type == 1) {
      first = DayOfWeek.SUNDAY;
    } else if (type == 2) {
      first = DayOfWeek.MONDAY;
    } else {
      // Any return type other than 1, 2 or 21 raises an error.
      throw new FunctionException("Invalid return type for weeknum: " + type);
    }
    // Going back from January 1 to the previous or same week start anchors week 1. In 2023 January
    // 1 is a Sunday, so with type 1 January 8 is 7 days later and falls in week 2.
    LocalDate firstWeekStart = d.withDayOfYear(1).with(TemporalAdjusters.previousOrSame(first));
    long days = d.toEpochDay() - firstWeekStart.toEpochDay();
    return Type.INTEGER.valueOf(Integer.valueOf((int) (days / 7) + 1));
  }
}
