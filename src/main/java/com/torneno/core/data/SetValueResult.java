package com.torneno.core.data;

import com.torneno.core.expr.portable.Value;

/**
 * The outcome of writing through a reference: the reference to the place as it is after the write,
 * and the value written.
 */
public final class SetValueResult {

  private final ContextReference<?> transformedReferable;
  private final Value writtenValue;

  public SetValueResult(ContextReference<?> transformedReferable, Value writtenValue) {
    this.transformedReferable = transformedReferable;
    this.writtenValue = writtenValue;
  }

  public ContextReference<?> getTransformedReferable() {
    return transformedReferable;
  }

  public Value getWrittenValue() {
    return writtenValue;
  }
}
