package com.torneno.core.structure;

import com.torneno.core.Structure;
import com.torneno.core.expr.portable.Type;

/**
 * An expression whose type is known but not its value.
 */
public class StructureType extends Structure {

  private final Type type;

  public StructureType(Type type) {
    this.type = type;
  }

  @Override
  public Type getType() {
    return type;
  }

  @Override
  public String toString() {
    return String.valueOf(type);
  }
}
