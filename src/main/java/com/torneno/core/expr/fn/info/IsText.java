package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs istext(value): whether the value is text; a list is tested element by element.
 */
public class IsText extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    return !value.isNull() && Type.STRING.equals(value.getType());
  }
}
