/*
 * Implements a function that reports, with no arguments, whether the current evaluation collects
 * diagnostics.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isDiagnosticEnabled_talsatra_internal(): whether the evaluation collects diagnostics.
 */
public class IsDiagnosticEnabled extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    // A missing context or missing diagnostics object counts as disabled instead of failing.
    return asc != null && asc.getDiagnostics() != null && asc.getDiagnostics().isEnabled() ? Value.TRUE : Value.FALSE;
  }
}
