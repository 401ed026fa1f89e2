package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HierarchyFieldHeight;

/**
 * Implemented by the models that have a hierarchy field height.
 */
public interface HasHierarchyFieldHeight {
  HierarchyFieldHeight getHeight();
}
