package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a color.
 */
public interface HasColor {
  String getColor();
}
