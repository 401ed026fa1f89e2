package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.IssuedException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs error(message) (also exception): stops the evaluation with the message as the error,
 * shown to the author as is.
 */
public class IssueError extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws IssuedException {
    check(args, 0, 1);
    String message = args.length == 0 || Value.isNull(args[0]) ? "" : String.valueOf(args[0].dereference().getValue());
    throw new IssuedException(message);
  }
}
