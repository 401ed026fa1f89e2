package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a grid column alignment.
 */
public interface HasGridColumnAlignment {
  GridColumnAlignment getAlignment();
}
