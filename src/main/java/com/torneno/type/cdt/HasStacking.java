package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Stacking;

/**
 * Implemented by the models that have a stacking.
 */
public interface HasStacking {
  Stacking getStacking();
}
