package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a read only.
 */
public interface HasReadOnly {
  boolean isReadOnly();
}
