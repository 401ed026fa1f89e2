/*
 * Maps the ISO day of the week, Monday 1 to Sunday 7, onto one of three numberings chosen by the
 * return type, which defaults to 1 when missing or null.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * weekday(date[, returnType]): the day of the week; returnType 1 (default) counts Sunday 1 to
 * Saturday 7, 2 counts Monday 1 to Sunday 7, 3 counts Monday 0 to Sunday 6.
 */
public class Weekday extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    if (Value.isNull(args[0])) {
      return Type.INTEGER.getNull();
    }
    int type = args.length > 1 && !Value.isNull(args[1]) ? args[1].intValue() : 1;
    int iso = DateTimeValues.toLocalDate(args[0], asc).getDayOfWeek().getValue(); // Monday 1 .. Sunday 7
    int day;
    switch (type) {
    case 1:
      // Shifts by one with wrap: Sunday, 7, becomes 7 % 7 + 1 = 1, and Monday, 1, becomes 2.
      day = iso % 7 + 1;
      break;
    case 2:
      day = iso;
      break;
    case 3:
      day = iso - 1;
      break;
    default:
      // Any other return type raises an error.
      throw new FunctionException("Invalid return type for weekday: " + type);
    }
    return Type.INTEGER.valueOf(Integer.valueOf(day));
  }
}
