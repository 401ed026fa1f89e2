package com.torneno.core.type.bool;

import com.torneno.core.Constants;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts an interval (days with a fraction) to a boolean: true when it spans at least a whole day,
 * either way.
 */
public class CastNumberFloor extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    Double d = value == null ? null : ((Number) value).doubleValue();
    if (d == null || d.isNaN()) {
      return to.nullOf();
    }
    return (T) (Math.floor(Math.abs(d)) != 0 ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
  }
}
