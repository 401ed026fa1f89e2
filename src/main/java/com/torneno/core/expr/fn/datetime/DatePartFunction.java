/*
 * Subclasses pass a function that picks one field, such as the month, from a LocalDateTime. eval
 * converts the argument through DateTimeValues: a date is read at midnight, a time on day 0, and a
 * timestamp in the session's zone. The chosen field is then returned as an integer.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.LocalDateTime;
import java.util.function.ToIntFunction;

/** Base of f(dateOrTime): one part of a date, time or timestamp as a number; null gives null. */
abstract class DatePartFunction extends PublicFunction {
  private static final long serialVersionUID = 1L;

  private final transient ToIntFunction<LocalDateTime> part;

  DatePartFunction(ToIntFunction<LocalDateTime> part) {
    this.part = part;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.INTEGER.getNull();
    }
    return Type.INTEGER.valueOf(Integer.valueOf(part.applyAsInt(DateTimeValues.toLocalDateTime(args[0], asc))));
  }
}
