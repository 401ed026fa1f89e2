package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs lasterror() (also lastexception): the message of the last error caught on the
 * evaluation path (by try/attempt), or null when none was.
 */
public class LastExceptionFunction extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    Throwable last = evalPath == null ? null : evalPath.getLastException();
    if (last == null) {
      return Type.STRING.getNull();
    }
    return Type.STRING.valueOf(last.getMessage() == null ? last.getClass().getSimpleName() : last.getMessage());
  }
}
