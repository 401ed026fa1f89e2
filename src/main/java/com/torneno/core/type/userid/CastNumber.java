package com.torneno.core.type.userid;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a number to a (deprecated) numeric user id, kept as text; a decimal is rounded.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    Double d = value == null ? null : valueOfDouble((Number) value);
    if (d == null || d.isNaN() || d.isInfinite()) {
      return to.nullOf();
    }
    return (T) String.valueOf(Math.round(d));
  }
}
