package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a label position.
 */
public interface HasLabelPosition {
  LabelPosition getLabelPosition();
}
