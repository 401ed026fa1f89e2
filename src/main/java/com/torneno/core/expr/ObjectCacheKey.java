package com.torneno.core.expr;

import java.util.Objects;

/**
 * A typed key of the per-evaluation object cache ({@link TalsatraScriptContextObjectCache}). Keys
 * with equal names are equal.
 *
 * @param <T> the type of the cached object
 */
public final class ObjectCacheKey<T> {
  private final String name;

  private ObjectCacheKey(String name) {
    this.name = Objects.requireNonNull(name, "name");
  }

  public static <T> ObjectCacheKey<T> of(String name) {
    return new ObjectCacheKey<>(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ObjectCacheKey && name.equals(((ObjectCacheKey<?>) o).name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectCacheKey[" + name + "]";
  }
}
