package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs islogical(value) (also isboolean): whether the value is a boolean; a list is tested element by element.
 */
public class IsLogical extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    return !value.isNull() && Type.BOOLEAN.equals(value.getType());
  }
}
