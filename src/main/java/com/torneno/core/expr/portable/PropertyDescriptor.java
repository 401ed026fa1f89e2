package com.torneno.core.expr.portable;

import java.util.Objects;

/**
 * One instance property (field) of a datatype: its name, the id of its type (its instance type)
 * and its default value in storage form (null when it has none).
 */
public final class PropertyDescriptor implements ReadOnlyPropertyDescriptor {
  private final String name;
  private final Long instanceType;
  private final Object value;

  public PropertyDescriptor(String name, Long instanceType) {
    this(name, instanceType, null);
  }

  public PropertyDescriptor(String name, Long instanceType, Object value) {
    this.name = Objects.requireNonNull(name, "name");
    this.instanceType = instanceType;
    this.value = value;
  }

  @Override
  public String getName() {
    return name;
  }

  public Long getInstanceType() {
    return instanceType;
  }

  /**
   * The type of the property, looked up by its id.
   */
  @Override
  public Type getType() {
    return instanceType == null ? null : Type.getType(instanceType);
  }

  public Object getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PropertyDescriptor)) {
      return false;
    }
    PropertyDescriptor other = (PropertyDescriptor) o;
    return name.equals(other.name) && Objects.equals(instanceType, other.instanceType)
        && Objects.equals(value, other.value);
  }

  @Override
  public int hashCode() {
    return name.hashCode() * 31 + Objects.hashCode(instanceType);
  }

  @Override
  public String toString() {
    return name + ":" + instanceType;
  }
}
