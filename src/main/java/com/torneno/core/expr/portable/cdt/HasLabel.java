package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a label.
 */
public interface HasLabel {
  String getLabel();
}
