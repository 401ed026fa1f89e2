package com.torneno.type;

import java.io.Serializable;

/**
 * The Java form of an ID_REFERENCE value: the text of the id it refers to.
 */
public final class Id implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String value;

  public Id(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Id && java.util.Objects.equals(value, ((Id) o).value);
  }

  @Override
  public int hashCode() {
    return value == null ? 0 : value.hashCode();
  }

  @Override
  public String toString() {
    return value;
  }
}
