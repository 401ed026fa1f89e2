package com.torneno.type.cdt;

import com.torneno.suiteapi.type.TypedValue;

/**
 * What the client reads from a selection choice.
 */
public interface SelectionChoiceLike {
  String getLabel();
  TypedValue getValue();
}
