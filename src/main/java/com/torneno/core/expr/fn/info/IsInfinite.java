package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Value;

/**
 * Backs isinfinite(value) (also isinfinity): whether the number is positive or negative infinity; a list is tested element by element.
 */
public class IsInfinite extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    if (value.isNull() || !(value.getValue() instanceof Number)) {
      return false;
    }
    double d = ((Number) value.getValue()).doubleValue();
    return Double.isInfinite(d);
  }
}
