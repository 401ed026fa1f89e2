package com.torneno.core.expr.portable;

import com.torneno.core.expr.EvalPath;

/**
 * A value that remembers the evaluation path that produced it, so a caller can tell where in the
 * expression the value came from.
 */
public final class ValueWithEvalPath<T> extends Value<T> {
  private static final long serialVersionUID = 1L;

  private final EvalPath evalPath;

  public ValueWithEvalPath(EvalPath evalPath, Type<T> type, T value) {
    super(type, value);
    this.evalPath = evalPath;
  }

  public EvalPath getEvalPath() {
    return evalPath;
  }
}
