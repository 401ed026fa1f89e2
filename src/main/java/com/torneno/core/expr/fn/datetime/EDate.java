package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * edate(startDate, months): the date the number of months before or after the start date; a day
 * past the end of the target month becomes its last day.
 */
public class EDate extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    if (DateTimeValues.anyNull(args, 2)) {
      return Type.DATE.getNull();
    }
    return Type.DATE.valueOf(DateTimeValues.toDayNumber(DateTimeValues.toLocalDate(args[0], asc).plusMonths(args[1].intValue())));
  }
}
