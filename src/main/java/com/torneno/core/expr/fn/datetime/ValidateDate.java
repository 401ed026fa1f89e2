package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/** Whether the value (usually text a user typed) is a valid date; a blank value is valid. */
public class ValidateDate extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value v = Value.isNull(args[0]) ? args[0] : DateTimeValues.plain(args[0]);
    if (Value.isNull(v) || String.valueOf(v.getValue()).trim().isEmpty()) {
      return Value.TRUE;
    }
    try {
      return Value.isNull(Type.DATE.cast(v, asc)) ? Value.FALSE : Value.TRUE;
    } catch (RuntimeException e) {
      return Value.FALSE;
    }
  }
}
