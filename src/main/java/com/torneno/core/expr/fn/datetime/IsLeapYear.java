/*
 * Tests a year number for being a leap year under the java.time rule, and returns a boolean null
 * for a null year.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.time.Year;

/** isleapyear(year): whether the year (a number) is a leap year. */
public class IsLeapYear extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.BOOLEAN.getNull();
    }
    // 1900 gives false, since a century year must divide by 400, while 2000 gives true.
    return Year.isLeap(args[0].intValue()) ? Value.TRUE : Value.FALSE;
  }
}
