package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isnontext(value): whether the value is not text (null included); a list is tested element by element.
 */
public class IsNonText extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    return value.isNull() || !Type.STRING.equals(value.getType());
  }
}
