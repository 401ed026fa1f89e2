package com.torneno.core.expr.fn;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * A working-calendar function over two dates or timestamps and an optional calendar name. All its
 * signatures run {@link #op(Value[], TalsatraScriptContext)}.
 */
public abstract class CalendarSignatureTwoParameter extends PublicSignature {
  private static final long serialVersionUID = 1L;

  protected CalendarSignatureTwoParameter(Type returnType, Type... signature) {
    super(returnType, signature);
  }

  @Override
  protected Value op(boolean[] vectorized, Value[] params, TalsatraScriptContext asc) throws ScriptException {
    return op(params, asc);
  }

  protected abstract Value op(Value[] params, TalsatraScriptContext asc) throws ScriptException;
}
