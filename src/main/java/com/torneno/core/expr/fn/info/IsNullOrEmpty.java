package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.portable.Value;

/**
 * Backs a!isNullOrEmpty(value): whether the value is null, empty text or an empty list.
 */
public class IsNullOrEmpty extends ValueTest {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "isNullOrEmpty";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  boolean testsWholeValue() {
    return true;
  }

  @Override
  boolean test(Value value) {
    return isNullOrEmpty(value);
  }
}
