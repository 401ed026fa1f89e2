package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Backs a!logLastException(message): logs the last exception caught on the evaluation path (by
 * try/attempt) with the message, and returns true if there was one to log.
 */
public final class LogLastExceptionFunction extends Function {
  private static final long serialVersionUID = 1L;
  private static final Logger LOG = LoggerFactory.getLogger(LogLastExceptionFunction.class);

  public static final String FN_NAME = "logLastException";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 1);
    Throwable last = evalPath == null ? null : evalPath.getLastException();
    String message = args.length > 0 && !Value.isNull(args[0]) ? String.valueOf(args[0].getValue()) : "Last exception";
    if (last == null) {
      return Type.BOOLEAN.valueOf(0);
    }
    LOG.warn(message, last);
    return Type.BOOLEAN.valueOf(1);
  }
}
