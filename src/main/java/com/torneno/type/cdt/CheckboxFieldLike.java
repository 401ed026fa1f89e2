package com.torneno.type.cdt;

import java.util.List;

/**
 * What the client reads from a checkbox field.
 */
public interface CheckboxFieldLike<T, U> {
  List<String> getChoices();
  String getInstructions();
  boolean isDisabled();
  boolean isRequired();
}
