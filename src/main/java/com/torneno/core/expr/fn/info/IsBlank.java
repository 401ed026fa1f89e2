package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;

/**
 * Backs isblank(value): whether the value is null or text of only white space; a list is tested element by element.
 */
public class IsBlank extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    if (Value.isNull(value)) {
      return true;
    }
    Object storage = value.getValue();
    return storage instanceof String && ((String) storage).trim().isEmpty();
  }
}
