package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a align.
 */
public interface HasAlign {
  Align getAlign();
}
