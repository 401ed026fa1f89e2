/*
 * Combines the Has* capability interfaces of a text field into a single type and adds label
 * position, save targets and a value whose type is the parameter T. Callers can then handle text
 * fields with different value types in the same way.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.HasAlign;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;

import java.util.List;

/**
 * Implemented by the models that are a text field.
 */
public interface IsTextField<T> extends HasAlign, HasDisabled, HasInstructions, HasLabel, HasPlaceholder, HasReadOnly, HasRefreshAfterMode, HasRequired {
  Align getAlign();
  String getInstructions();
  LabelPosition getLabelPosition();
  String getPlaceholder();
  RefreshAfterMode getRefreshAfterMode();
  List<String> getSaveInto();
  /**
   * T is chosen by each implementing field, so a caller holding an IsTextField<?> receives the
   * value only as Object.
   */
  T getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
}
