package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;

/**
 * Backs islisttype_talsatra_internal(value): whether the value's type is a list type.
 */
public class IsListTypeTalsatraInternal extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean testsWholeValue() {
    return true;
  }

  @Override
  boolean test(Value value) {
    return value.getType() != null && value.getType().isListType();
  }
}
