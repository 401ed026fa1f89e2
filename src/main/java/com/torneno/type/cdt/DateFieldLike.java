/*
 * Declares the read-only view of a date field: alignment, label, instructions, the three flag
 * states, a value, and saveInto targets. It merges these getters from the portable Has interfaces
 * into one contract.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;

import com.torneno.core.expr.portable.cdt.HasAlign;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import java.sql.Date;
import java.util.List;

/**
 * What the client reads from a date field.
 */
public interface DateFieldLike<T> extends HasAlign, HasDisabled, HasInstructions, HasLabel, HasReadOnly, HasRequired {
  Align getAlign();
  String getInstructions();
  String getLabel();
  /**
   * The value is typed as java.sql.Date, not the raw stored object, so implementers must convert
   * before returning.
   */
  Date getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
