package com.torneno.cache;

import java.io.Serializable;
import java.util.Objects;

/**
 * One of the keys of a cached object: which key it is (its slot) and its value. Keys are equal when
 * both are, however they were made.
 */
public abstract class CoupledKey implements Serializable {

  private static final long serialVersionUID = 1L;

  public abstract int getKeyType();

  public abstract Object getKey();

  @Override
  public final boolean equals(Object o) {
    return o instanceof CoupledKey && getKeyType() == ((CoupledKey) o).getKeyType()
        && Objects.equals(getKey(), ((CoupledKey) o).getKey());
  }

  @Override
  public final int hashCode() {
    return 31 * getKeyType() + Objects.hashCode(getKey());
  }

  @Override
  public String toString() {
    return getKeyType() + ":" + getKey();
  }
}
