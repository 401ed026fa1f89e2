package com.torneno.core.expr.portable;

import java.util.Objects;

/**
 * One type property of a datatype (such as isNillable or isXsdChoiceGroup): its name and its
 * value.
 */
public final class PropertyDescriptorValue {
  private final String name;
  private final Value value;

  public PropertyDescriptorValue(String name, Value value) {
    this.name = Objects.requireNonNull(name, "name");
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Value getValue() {
    return value;
  }

  public Type getType() {
    return value == null ? null : value.getType();
  }

  @Override
  public String toString() {
    return name + "=" + value;
  }
}
