package com.torneno.core.expr.portable.cdt;

import java.util.List;

/**
 * Implemented by the produces value models.
 */
public interface ProducesValue<T> {
  List<String> getSaveInto();
  T getValue();
}
