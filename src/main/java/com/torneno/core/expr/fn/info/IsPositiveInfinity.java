package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;

/**
 * Backs ispositiveinfinity(value): whether the number is positive infinity; a list is tested element by element.
 */
public class IsPositiveInfinity extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    if (value.isNull() || !(value.getValue() instanceof Number)) {
      return false;
    }
    double d = ((Number) value.getValue()).doubleValue();
    return d == Double.POSITIVE_INFINITY;
  }
}
