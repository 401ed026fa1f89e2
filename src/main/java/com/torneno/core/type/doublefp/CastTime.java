package com.torneno.core.type.doublefp;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a time of day (milliseconds since midnight) to a decimal: the fraction of a day it is, e.g.
 * noon gives 0.5. The null time gives NaN.
 */
public class CastTime extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    return (T) Double.valueOf(((Number) value).intValue() / 86400000.0);
  }
}
