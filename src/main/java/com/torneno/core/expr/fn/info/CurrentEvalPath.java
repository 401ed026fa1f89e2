/*
 * Returns the evaluation path at the call site as text and takes no arguments; a null path gives
 * the text "null" through String.valueOf. The same path text is what a!cache uses as its key when
 * it is called without one.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs a!currentEvalPath(): the evaluation path at the call, as text.
 */
public class CurrentEvalPath extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "currentEvalPath";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    return Type.STRING.valueOf(String.valueOf(evalPath));
  }
}
