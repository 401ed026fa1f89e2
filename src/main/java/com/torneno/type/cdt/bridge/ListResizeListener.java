package com.torneno.type.cdt.bridge;

/**
 * Told when a list view replaces its backing array, so the holder of that array (a record field or
 * an element of an outer list) can store the new one.
 */
public interface ListResizeListener {
  void onResize(int index, Object[] orig, Object[] resized);
}
