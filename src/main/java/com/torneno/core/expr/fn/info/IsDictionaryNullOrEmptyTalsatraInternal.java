package com.torneno.core.expr.fn.info;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isDictionaryNullOrEmpty_talsatra_internal(value): whether the value is null, or a dictionary, map or record without fields.
 */
public class IsDictionaryNullOrEmptyTalsatraInternal extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean testsWholeValue() {
    return true;
  }

  @Override
  boolean test(Value value) {
    if (Value.isNull(value)) {
      return true;
    }
    Object storage = value.getValue();
    return storage instanceof FieldAddressable && ((FieldAddressable<?>) storage).size() == 0;
  }
}
