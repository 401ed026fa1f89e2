package com.torneno.core.structure;

import com.torneno.core.Structure;
import com.torneno.core.expr.portable.Type;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An expression that has one of several types, for example a text or a list of text.
 */
public class StructureTypes extends Structure {

  private final List<Type> types;

  public StructureTypes(Type... types) {
    this.types = Collections.unmodifiableList(Arrays.asList(types));
  }

  public List<Type> getTypes() {
    return types;
  }

  /** The type when there is only one. */
  @Override
  public Type getType() {
    return types.size() == 1 ? types.get(0) : null;
  }

  @Override
  public String toString() {
    return types.toString();
  }
}
