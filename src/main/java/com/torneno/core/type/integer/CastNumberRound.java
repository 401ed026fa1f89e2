package com.torneno.core.type.integer;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a decimal to an integer, rounded to the nearest (halves away from zero). NaN gives the null
 * integer and the infinities the largest integers, as {@link Cast#valueOfDouble} reads them back.
 */
public class CastNumberRound extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    Double d = value == null ? null : ((Number) value).doubleValue();
    if (d == null || d.isNaN()) {
      return to.nullOf();
    }
    if (d >= Integer.MAX_VALUE) {
      return (T) Integer.valueOf(Integer.MAX_VALUE);
    }
    if (d <= -Integer.MAX_VALUE) {
      return (T) Integer.valueOf(-Integer.MAX_VALUE);
    }
    return (T) Integer.valueOf((int) Math.signum(d) * (int) Math.floor(Math.abs(d) + 0.5));
  }
}
