package com.torneno.core.expr.portable.dataprotocol;

import java.util.Objects;

/**
 * A data pointer known only by its string form, as read back from text or JSON.
 */
public final class RawDataPointer implements DataPointer {
  private final String value;

  public RawDataPointer(String value) {
    this.value = Objects.requireNonNull(value, "value");
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DataPointer && value.equals(((DataPointer) o).value());
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return value;
  }
}
