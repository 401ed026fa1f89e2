package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a style.
 */
public interface HasStyle<T> {
  DesignViewEntryContainerStyle getStyle();
}
