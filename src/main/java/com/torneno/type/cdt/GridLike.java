package com.torneno.type.cdt;

import java.util.List;

/**
 * What the client reads from a grid.
 */
public interface GridLike {
  List<?> getColumns();
  String getEmptyGridMessage();
  String getInstructions();
  String getLabel();
  Object getValue();
  List<String> getSaveInto();
}
