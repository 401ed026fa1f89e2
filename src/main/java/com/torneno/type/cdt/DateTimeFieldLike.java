package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import java.util.List;

/**
 * What the client reads from a date time field.
 */
public interface DateTimeFieldLike<T> extends HasLabel {
  String getInstructions();
  String getLabel();
  T getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
