package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import java.util.List;

/**
 * What the client reads from a checkbox field.
 */
public interface CheckboxFieldLike<T, U> extends HasLabel {
  List<String> getChoices();
  String getInstructions();
  boolean isDisabled();
  boolean isRequired();
}
