package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Backs a!log(level, message[, value]): writes the message to the log at the level (trace,
 * debug, info, warn or error; info when unknown) and gives the value (null without one).
 */
public class Slf4jLogFunction extends PublicFunction {
  private static final long serialVersionUID = 1L;
  private static final Logger LOG = LoggerFactory.getLogger(Slf4jLogFunction.class);

  public static final String FN_NAME = "log";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 3);
    String level = Value.isNull(args[0]) ? "info" : String.valueOf(args[0].dereference().getValue()).toLowerCase();
    String message = Value.isNull(args[1]) ? "" : String.valueOf(args[1].dereference().getValue());
    switch (level) {
      case "trace": LOG.trace(message); break;
      case "debug": LOG.debug(message); break;
      case "warn": LOG.warn(message); break;
      case "error": LOG.error(message); break;
      default: LOG.info(message); break;
    }
    return args.length > 2 ? args[2] : Type.NULL.getNull();
  }
}
