package com.torneno.core.type.timestamp;

import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a date, integer (days) or a date or timestamp with its zone to a timestamp: a day gives its
 * start in GMT, a date with its zone the start of its day in that zone. The null markers give NaN.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    if (value instanceof TimestampWithTimezone) {
      Double timestamp = ((TimestampWithTimezone) value).getTimestamp();
      return timestamp == null ? to.nullOf() : (T) timestamp;
    }
    double days = ((Number) value).doubleValue();
    return Double.isNaN(days) ? to.nullOf() : (T) Double.valueOf(days);
  }
}
