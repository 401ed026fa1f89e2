package com.torneno.core.expr.portable;

import java.util.Objects;

/**
 * One instance property (field) of a datatype: its name and its type.
 */
public final class PropertyDescriptor {
  private final String name;
  private final Type type;

  public PropertyDescriptor(String name, Type type) {
    this.name = Objects.requireNonNull(name, "name");
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public Type getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PropertyDescriptor)) {
      return false;
    }
    PropertyDescriptor other = (PropertyDescriptor) o;
    return name.equals(other.name) && Objects.equals(type, other.type);
  }

  @Override
  public int hashCode() {
    return name.hashCode() * 31 + Objects.hashCode(type);
  }

  @Override
  public String toString() {
    return name + ":" + type;
  }
}
