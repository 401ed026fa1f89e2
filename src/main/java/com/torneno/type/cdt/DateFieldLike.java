package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;

import com.torneno.core.expr.portable.cdt.HasLabel;
import java.sql.Date;
import java.util.List;

/**
 * What the client reads from a date field.
 */
public interface DateFieldLike<T> extends HasLabel {
  Align getAlign();
  String getInstructions();
  String getLabel();
  Date getValue();
  boolean isDisabled();
  boolean isReadOnly();
  boolean isRequired();
  List<String> getSaveInto();
}
