package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A key that ties a value to a row of an outside system, bound to the data source it belongs to. Immutable; equal when the key is equal.
 */
public final class ExternalKey implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String key;

  public ExternalKey(String key) {
    this.key = Objects.requireNonNull(key);
  }

  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ExternalKey && key.equals(((ExternalKey) o).key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
