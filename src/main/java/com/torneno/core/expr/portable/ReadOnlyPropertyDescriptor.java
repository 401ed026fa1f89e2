package com.torneno.core.expr.portable;

/**
 * An instance property of a datatype as seen by code that may not change it.
 */
public interface ReadOnlyPropertyDescriptor {
  String getName();

  Type getType();
}
