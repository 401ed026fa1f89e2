package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;

import java.util.List;

/**
 * Implemented by the models that are a text field.
 */
public interface IsTextField<T> extends HasLabel {
  Align getAlign();
  String getInstructions();
  LabelPosition getLabelPosition();
  String getPlaceholder();
  RefreshAfterMode getRefreshAfterMode();
  List<String> getSaveInto();
  T getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
}
