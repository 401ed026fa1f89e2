package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDate;
import java.time.Period;

/**
 * datedif(startDate, endDate, unit): the whole years ("Y"), months ("M") or days ("D") between the
 * dates, or the days ignoring months and years ("MD"), the months ignoring years ("YM"), the days
 * ignoring years ("YD"). The start must not be after the end.
 */
public class DateDifference extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 3, 3);
    if (DateTimeValues.anyNull(args, 3)) {
      return Type.INTEGER.getNull();
    }
    LocalDate start = DateTimeValues.toLocalDate(args[0], asc);
    LocalDate end = DateTimeValues.toLocalDate(args[1], asc);
    if (start.isAfter(end)) {
      throw new FunctionException("The start date of datedif must not be after the end date");
    }
    String unit = String.valueOf(args[2].getValue()).trim().toUpperCase(java.util.Locale.ROOT);
    Period p = Period.between(start, end);
    long n;
    switch (unit) {
    case "Y":
      n = p.getYears();
      break;
    case "M":
      n = p.toTotalMonths();
      break;
    case "D":
      n = end.toEpochDay() - start.toEpochDay();
      break;
    case "MD":
      n = p.getDays();
      break;
    case "YM":
      n = p.getMonths();
      break;
    case "YD":
      LocalDate shifted = start.plusYears(p.getYears());
      n = end.toEpochDay() - shifted.toEpochDay();
      break;
    default:
      throw new FunctionException("Invalid unit for datedif: " + unit);
    }
    return Type.INTEGER.valueOf(Integer.valueOf((int) n));
  }
}
