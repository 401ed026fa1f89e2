package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A keyword the language names as data (the keyword's name). Immutable; equal when the name is equal.
 */
public final class KeywordData implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String name;

  public KeywordData(String name) {
    this.name = Objects.requireNonNull(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof KeywordData && name.equals(((KeywordData) o).name);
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
