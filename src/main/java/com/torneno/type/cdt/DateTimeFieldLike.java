package com.torneno.type.cdt;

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
}
