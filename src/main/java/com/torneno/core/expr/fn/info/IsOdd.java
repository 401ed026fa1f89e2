package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isodd(number): whether the number, truncated to an integer, is odd; a list is tested element by element. A value that is not a number fails.
 */
public class IsOdd extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean test(Value value) {
    if (value.isNull()) {
      return false;
    }
    Object storage = value.getValue();
    if (!(storage instanceof Number)) {
      throw new FunctionException("A non-numeric value has been passed: " + storage);
    }
    return Math.abs(((Number) storage).longValue() % 2) == 1;
  }
}
