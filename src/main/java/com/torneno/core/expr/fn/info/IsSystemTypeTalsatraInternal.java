package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;

/**
 * Backs issystemtype_talsatra_internal(value): whether the value's type is one of the system's own types rather than a designer-defined one.
 */
public class IsSystemTypeTalsatraInternal extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean testsWholeValue() {
    return true;
  }

  @Override
  boolean test(Value value) {
    return value.getType() != null && value.getType().isSystemType();
  }
}
