package com.torneno.type.cdt;

/**
 * Implemented by the models that have a value.
 */
public interface HasValue {
  Object getValue();
}
