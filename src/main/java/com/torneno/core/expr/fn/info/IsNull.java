package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;

/**
 * Backs isnull(value) (also isna): whether the value is null. A list is null only when it is a null list; its elements are not tested.
 */
public class IsNull extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean testsWholeValue() {
    return true;
  }

  @Override
  boolean test(Value value) {
    return Value.isNull(value);
  }
}
