/*
 * Declares the getters a date-time field exposes: label, instructions, the three flag states, a
 * value and saveInto targets.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import java.util.List;

/**
 * What the client reads from a date time field.
 */
public interface DateTimeFieldLike<T> extends HasDisabled, HasInstructions, HasLabel, HasReadOnly, HasRequired {
  String getInstructions();
  String getLabel();
  /**
   * Unlike the date variant, the value takes the type parameter, so each implementer chooses its
   * value class.
   */
  T getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
