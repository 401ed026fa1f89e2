package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDateTime;

/**
 * a!addDateTime(startDateTime, years, months, days, hours, minutes, seconds): the date and time
 * the amounts after the start, in the session's zone; amounts left out or null count as 0. A date
 * start with no time amounts gives a date, otherwise a timestamp.
 */
public class AddDateTime extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "addDateTime");

  /** The start moved by the amounts, each multiplied by sign. */
  static Value shift(Value[] args, int sign, TalsatraScriptContext asc) {
    if (Value.isNull(args[0])) {
      return Type.TIMESTAMP.getNull();
    }
    long[] amounts = new long[6];
    for (int i = 1; i < args.length && i <= 6; i++) {
      amounts[i - 1] = Value.isNull(args[i]) ? 0 : sign * (long) args[i].intValue();
    }
    LocalDateTime t = DateTimeValues.toLocalDateTime(args[0], asc)
        .plusYears(amounts[0]).plusMonths(amounts[1]).plusDays(amounts[2])
        .plusHours(amounts[3]).plusMinutes(amounts[4]).plusSeconds(amounts[5]);
    boolean dateOnly = Type.DATE.equals(DateTimeValues.plain(args[0]).getType()) && amounts[3] == 0 && amounts[4] == 0 && amounts[5] == 0;
    return dateOnly ? Type.DATE.valueOf(DateTimeValues.toDayNumber(t.toLocalDate()))
        : Type.TIMESTAMP.valueOf(DateTimeValues.toTimestamp(t, asc));
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 7);
    return shift(args, 1, asc);
  }
}
