package com.torneno.core.expr.fn.looping;

import com.torneno.core.expr.portable.Value;

/** A looping function whose value is a boolean: all() and any(). */
public abstract class BooleanLoopingFunction extends LoopingFunction {
  private static final long serialVersionUID = 1L;

  protected static final Value TRUE = Value.TRUE;
  protected static final Value FALSE = Value.FALSE;
}
