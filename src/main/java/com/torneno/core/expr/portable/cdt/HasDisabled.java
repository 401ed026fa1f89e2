package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a disabled.
 */
public interface HasDisabled {
  boolean isDisabled();
}
