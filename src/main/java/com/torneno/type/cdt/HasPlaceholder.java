package com.torneno.type.cdt;

/**
 * Implemented by the models that have a placeholder.
 */
public interface HasPlaceholder {
  String getPlaceholder();
}
