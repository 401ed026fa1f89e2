package com.torneno.type.cdt;

/**
 * What the client reads from a form layout.
 */
public interface FormLayoutLike<T, U> {
  ButtonLayout getButtons();
  ColumnArrayLayout getContent();
  String getInstructions();
  String getLabel();
}
