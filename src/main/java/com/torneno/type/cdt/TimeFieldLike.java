package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.LabelPosition;

import java.sql.Time;
import java.util.List;

/**
 * What the client reads from a time field.
 */
public interface TimeFieldLike extends HasLabel {
  String getInstructions();
  LabelPosition getLabelPosition();
  Time getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
