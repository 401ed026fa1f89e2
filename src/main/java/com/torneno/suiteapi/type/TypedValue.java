/*
 * Pairs a datatype id with a value whose equality, hash and text look inside nested arrays, so two
 * records holding equal Object[] contents compare equal.
 */
package com.torneno.suiteapi.type;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * A value together with the id of its datatype (its instance type). Lists and records hold an
 * Object[] as value, dictionaries a Map.
 */
public class TypedValue implements Serializable {
  private static final long serialVersionUID = 1L;

  private Long instanceType;
  private Object value;

  public TypedValue() {
  }

  public TypedValue(Long instanceType) {
    this(instanceType, null);
  }

  public TypedValue(Long instanceType, Object value) {
    this.instanceType = instanceType;
    this.value = value;
  }

  public Long getInstanceType() {
    return instanceType;
  }

  public void setInstanceType(Long instanceType) {
    this.instanceType = instanceType;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing classes rather than using instanceof keeps a TypedValue from equalling a
    // NamedTypedValue with the same type and value.
    if (o == null || o.getClass() != getClass()) {
      return false;
    }
    TypedValue that = (TypedValue) o;
    return Objects.equals(instanceType, that.instanceType) && Objects.deepEquals(value, that.value);
  }

  @Override
  public int hashCode() {
    // Hashes deeply to match the deepEquals used in equals.
    return Arrays.deepHashCode(new Object[] {instanceType, value});
  }

  @Override
  public String toString() {
    // For example type 7 holding {"a", 1} prints TypedValue[7: [a, 1]]; other values go through
    // String.valueOf, so a null value prints null.
    return "TypedValue[" + instanceType + ": "
      + (value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value)) + "]";
  }
}
