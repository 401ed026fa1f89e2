package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ParagraphFieldHeight;

/**
 * Implemented by the models that have a paragraph field height.
 */
public interface HasParagraphFieldHeight {
  ParagraphFieldHeight getHeight();
}
