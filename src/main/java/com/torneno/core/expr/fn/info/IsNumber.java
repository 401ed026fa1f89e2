package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isnumber(value): whether the value is a number (integer or decimal); a list is tested element by element.
 */
public class IsNumber extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    return !value.isNull() && (Type.INTEGER.equals(value.getType()) || Type.DOUBLE.equals(value.getType()));
  }
}
