package com.torneno.core.type.integer;

import com.torneno.core.data.Complex;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.common.Tolerance;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a number that is not an integer (a complex or fraction, a rational, a date or timestamp with
 * its zone, a counter) to an integer: the whole part, toward zero; a date with a zone gives its day,
 * a timestamp with a zone the day it falls in. Null and NaN give the null integer.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value instanceof DateWithTimezone) {
      return (T) Integer.valueOf(((DateWithTimezone) value).getDate());
    }
    double d = value instanceof Complex ? ((Complex) value).getReal() : value == null ? Double.NaN : ((Number) value).doubleValue();
    if (Double.isNaN(d)) {
      return to.nullOf();
    }
    if (Double.isInfinite(d)) {
      return (T) Integer.valueOf(d > 0 ? Integer.MAX_VALUE : -Integer.MAX_VALUE);
    }
    return (T) Integer.valueOf(value instanceof TimestampWithTimezone ? Tolerance.floor(d) : (int) d);
  }
}
