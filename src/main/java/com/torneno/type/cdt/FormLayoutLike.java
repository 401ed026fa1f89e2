package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;

/**
 * What the client reads from a form layout.
 */
public interface FormLayoutLike<T, U> extends HasInstructions, HasLabel {
  ButtonLayout getButtons();
  ColumnArrayLayout getContent();
  String getInstructions();
  String getLabel();
}
