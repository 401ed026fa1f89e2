package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs addDiagnosticToScriptContext_talsatra_internal(name, message): adds the message to the
 * evaluation's diagnostics under the name (nothing when diagnostics are off) and gives true if it
 * was added.
 */
public class AddDiagnosticToScriptContext extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    if (asc == null || asc.getDiagnostics() == null || !asc.getDiagnostics().isEnabled()) {
      return Value.FALSE;
    }
    String name = Value.isNull(args[0]) ? "" : String.valueOf(args[0].dereference().getValue());
    String message = Value.isNull(args[1]) ? "" : String.valueOf(args[1].dereference().getValue());
    asc.getDiagnostics().add(name, message);
    return Value.TRUE;
  }
}
