/*
 * Lists the grid values a client reads: columns, empty-grid message, instructions, label, value
 * and the saveInto targets.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import java.util.List;

/**
 * What the client reads from a grid.
 */
public interface GridLike extends HasInstructions, HasLabel {
  List<?> getColumns();
  String getEmptyGridMessage();
  String getInstructions();
  String getLabel();
  Object getValue();
  List<String> getSaveInto();
}
