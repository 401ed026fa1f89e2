package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Value;

/**
 * a!subtractDateTime(startDateTime, years, months, days, hours, minutes, seconds): the date and
 * time the amounts before the start, as {@link AddDateTime} counts them.
 */
public class SubtractDateTime extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "subtractDateTime");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 7);
    return AddDateTime.shift(args, -1, asc);
  }
}
