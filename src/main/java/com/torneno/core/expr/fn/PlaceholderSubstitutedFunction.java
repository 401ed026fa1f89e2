package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * Stands for a function that does not exist when a test substitutes it anyway: the substitute
 * wraps it, and calling the placeholder itself reports the missing function.
 */
public class PlaceholderSubstitutedFunction extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public boolean supportsKeywords() {
    return true;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    throw new ScriptException("The function " + getDisplayName() + " does not exist; only its substitute can be called");
  }
}
