/*
 * Wraps a value known before running as a structure that reports itself as value only and takes
 * its type from that value.
 */
package com.torneno.core.structure;

import com.torneno.core.Structure;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * An expression whose value is known before it runs.
 */
public class StructureValue extends Structure {

  private final Value value;

  public StructureValue(Value value) {
    this.value = value;
  }

  @Override
  public boolean isValueOnly() {
    return true;
  }

  @Override
  public Value getValue() {
    return value;
  }

  @Override
  public Type getType() {
    // A null value has no type, so this gives null instead of failing.
    return value == null ? null : value.getType();
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
