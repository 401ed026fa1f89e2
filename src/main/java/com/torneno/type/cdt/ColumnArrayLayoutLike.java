package com.torneno.type.cdt;

import java.util.List;

/**
 * What the client reads from a column array layout.
 */
public interface ColumnArrayLayoutLike<T> {
  List<ColumnLayout> getColumns();
  Boolean getFillParent();
  void setColumns(List<T> value);
}
