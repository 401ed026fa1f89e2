/*
 * Gathers the disabled, instructions, label, read-only and required interfaces into one read view
 * of a time input, adding its time value, label position and save targets.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LabelPosition;

import java.sql.Time;
import java.util.List;

/**
 * What the client reads from a time field.
 */
public interface TimeFieldLike extends HasDisabled, HasInstructions, HasLabel, HasReadOnly, HasRequired {
  String getInstructions();
  LabelPosition getLabelPosition();
  /**
   * java.sql.Time holds a time of day, not a full timestamp.
   */
  Time getValue();
  /**
   * These flags are primitive booleans, so an implementation must turn an absent flag into a
   * definite true or false.
   */
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
