package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a required.
 */
public interface HasRequired {
  boolean isRequired();
}
