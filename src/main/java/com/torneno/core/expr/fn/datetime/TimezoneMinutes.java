package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.type.Cast;

/** timezone(): the offset of the session's time zone from GMT now, in minutes (positive east). */
public class TimezoneMinutes extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    long now = Cast.toJavaTimestamp(asc.getCurrentTimestamp());
    return Type.INTEGER.valueOf(Integer.valueOf(asc.getTimeZone().getOffset(now) / 60_000));
  }
}
