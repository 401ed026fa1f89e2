/*
 * An immutable pair of an annotation key and its value. The key must be non-null but the value may
 * be null, and equality and hashing cover both.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.portable.Value;

import java.util.Objects;

/**
 * One named value of an annotation, as in {@code `key(name: value)}.
 */
public final class AnnotationKeyValue {
  private final String key;
  private final Value value;

  public AnnotationKeyValue(String key, Value value) {
    // Fails fast with a NullPointerException named "key", because equals, hashCode and toString
    // use the key without a null check.
    this.key = Objects.requireNonNull(key, "key");
    this.value = value;
  }

  public static AnnotationKeyValue of(String key, Value value) {
    return new AnnotationKeyValue(key, value);
  }

  public String getKey() {
    return key;
  }

  public Value getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof AnnotationKeyValue && key.equals(((AnnotationKeyValue) o).key)
        && Objects.equals(value, ((AnnotationKeyValue) o).value);
  }

  @Override
  public int hashCode() {
    return key.hashCode() * 31 + Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return key + ": " + value;
  }
}
