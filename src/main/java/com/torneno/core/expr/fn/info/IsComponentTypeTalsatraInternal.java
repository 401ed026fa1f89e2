package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;

/**
 * Backs iscomponenttype_talsatra_internal(value): whether the value's type is an interface
 * component type.
 */
public class IsComponentTypeTalsatraInternal extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean testsWholeValue() {
    return true;
  }

  @Override
  boolean test(Value value) {
    return value.getType() != null && value.getType().isUI();
  }
}
