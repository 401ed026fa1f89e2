/*
 * Read-only view of a checkbox field for the client: its choice strings plus the disabled,
 * required, label and instruction accessors that the extended interfaces also declare.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasRequired;
import java.util.List;

/**
 * What the client reads from a checkbox field.
 */
public interface CheckboxFieldLike<T, U> extends HasDisabled, HasInstructions, HasLabel, HasRequired {
  List<String> getChoices();
  String getInstructions();
  boolean isDisabled();
  boolean isRequired();
}
