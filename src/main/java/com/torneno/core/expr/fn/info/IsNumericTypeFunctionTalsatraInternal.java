package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isNumericType_talsatra_internal(value): whether the value's type (a list: its element type) is integer or decimal.
 */
public class IsNumericTypeFunctionTalsatraInternal extends ValueTest {
  private static final long serialVersionUID = 1L;

  @Override
  boolean testsWholeValue() {
    return true;
  }

  @Override
  boolean test(Value value) {
    Type type = value.getType();
    if (type == null) {
      return false;
    }
    Type scalar = type.isListType() ? type.typeOf() : type;
    return Type.INTEGER.equals(scalar) || Type.DOUBLE.equals(scalar);
  }
}
