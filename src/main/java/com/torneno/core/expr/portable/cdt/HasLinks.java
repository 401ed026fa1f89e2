package com.torneno.core.expr.portable.cdt;

import java.util.List;

/**
 * Implemented by the models that have a links.
 */
public interface HasLinks {
  List<Object> getLinks();
  void setLinks(List<Object> value);
}
