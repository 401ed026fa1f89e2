package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user or group that an expression names as the one who acts (the value of an actor literal). Immutable; equal when the name is equal.
 */
public final class Actor implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String name;

  public Actor(String name) {
    this.name = Objects.requireNonNull(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Actor && name.equals(((Actor) o).name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
