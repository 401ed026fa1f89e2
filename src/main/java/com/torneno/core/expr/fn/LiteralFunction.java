package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * A function whose result depends only on its arguments (no context, no time, no data), so a
 * call with only literal arguments can be evaluated once and kept as a literal (true(), null(),
 * cast(type!Integer, "1"), ...).
 */
public abstract class LiteralFunction extends PublicFunction {
  private static final long serialVersionUID = 1L;

  protected LiteralFunction() {
  }

  protected LiteralFunction(String name) {
    super(name);
  }

  /** Evaluates the call once, for keeping as a literal. */
  public Value evalAsLiteral(EvalPath evalPath, String[] keywords, Value[] args, TalsatraScriptContext context)
      throws ScriptException {
    return eval0(evalPath, keywords, args, context);
  }
}
