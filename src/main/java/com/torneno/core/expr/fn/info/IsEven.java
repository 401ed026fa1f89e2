package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.portable.Value;

/**
 * Backs iseven(number): whether the number, truncated to an integer, is even; a list is tested element by element. A value that is not a number fails.
 */
public class IsEven extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    if (value.isNull()) {
      return true;
    }
    Object storage = value.getValue();
    if (!(storage instanceof Number)) {
      throw new FunctionException("A non-numeric value has been passed: " + storage);
    }
    return Math.abs(((Number) storage).longValue() % 2) == 0;
  }
}
