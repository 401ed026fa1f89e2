/*
 * Returns the ID text of the evaluation context's time zone, as java.util.TimeZone.getID reports
 * it, and takes no arguments.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/** timezoneid(): the id of the session's time zone, such as "Europe/Paris". */
public class TimezoneId extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    return Type.STRING.valueOf(asc.getTimeZone().getID());
  }
}
