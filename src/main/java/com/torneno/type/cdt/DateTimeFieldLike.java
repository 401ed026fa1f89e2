package com.torneno.type.cdt;

import java.util.List;

/**
 * What the client reads from a date time field.
 */
public interface DateTimeFieldLike<T> {
  String getInstructions();
  String getLabel();
  T getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
