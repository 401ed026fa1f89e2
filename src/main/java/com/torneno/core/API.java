package com.torneno.core;

import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Conversions between the evaluator's values and the typed values exchanged with code outside it.
 */
public final class API {

  private API() {
  }

  /** The value of the typed value's type holding its data; null gives null. */
  public static Value typedValueToValue(PortableTypedValue typedValue) {
    if (typedValue == null) {
      return null;
    }
    return Type.getType(typedValue.getInstanceType()).fromTypedValue(typedValue);
  }

  /** The typed value of the value; null gives null. */
  public static PortableTypedValue valueToTypedValue(Value value) {
    return value == null ? null : value.toTypedValue();
  }
}
