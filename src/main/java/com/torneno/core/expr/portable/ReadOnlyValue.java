package com.torneno.core.expr.portable;

/**
 * A value as seen by code that may only read it.
 */
public interface ReadOnlyValue {
  Type getType();

  Object getValue();

  boolean isNull();

  PortableTypedValue toTypedValue();
}
