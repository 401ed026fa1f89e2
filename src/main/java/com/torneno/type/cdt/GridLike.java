package com.torneno.type.cdt;

import java.util.List;

/**
 * What the client reads from a grid.
 */
public interface GridLike {
  List<GridTextColumn> getColumns();
  String getEmptyGridMessage();
  String getInstructions();
  String getLabel();
  PagingInfo getValue();
}
