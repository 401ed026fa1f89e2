package com.torneno.core.data;

import java.io.Serializable;
import java.util.Objects;

/**
 * A key of an outside system that is not yet bound to a data source. Immutable; equal when the key is equal.
 */
public final class ExternalKeyUnbound implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String key;

  public ExternalKeyUnbound(String key) {
    this.key = Objects.requireNonNull(key);
  }

  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ExternalKeyUnbound && key.equals(((ExternalKeyUnbound) o).key);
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
