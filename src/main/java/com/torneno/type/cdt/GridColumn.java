package com.torneno.type.cdt;

import java.util.List;

/**
 * Implemented by the grid column models.
 */
public interface GridColumn {
  List<Object> getData();
  String getField();
  String getLabel();
}
