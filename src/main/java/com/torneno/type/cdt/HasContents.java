package com.torneno.type.cdt;

import java.util.List;

/**
 * Implemented by the models that have a contents.
 */
public interface HasContents {
  List<Object> getContents();
  void setContents(List<Object> value);
}
