package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDate;

/**
 * days360(startDate, endDate[, european]): the days between the dates on a 360-day year of twelve
 * 30-day months, by the US (NASD) method unless european is true.
 */
public class Days360 extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /** The 30/360 day count from start to end. */
  static int days360(LocalDate start, LocalDate end, boolean european) {
    int d1 = start.getDayOfMonth();
    int d2 = end.getDayOfMonth();
    if (european) {
      d1 = Math.min(d1, 30);
      d2 = Math.min(d2, 30);
    } else {
      boolean startLastOfFeb = start.getMonthValue() == 2 && d1 == start.lengthOfMonth();
      if (startLastOfFeb || d1 == 31) {
        d1 = 30;
      }
      if (d2 == 31 && d1 >= 30) {
        d2 = 30;
      }
    }
    return (end.getYear() - start.getYear()) * 360 + (end.getMonthValue() - start.getMonthValue()) * 30 + (d2 - d1);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 3);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.INTEGER.getNull();
    }
    boolean european = args.length > 2 && !Value.isNull(args[2]) && args[2].booleanValue();
    return Type.INTEGER.valueOf(Integer.valueOf(
        days360(DateTimeValues.toLocalDate(args[0], asc), DateTimeValues.toLocalDate(args[1], asc), european)));
  }
}
