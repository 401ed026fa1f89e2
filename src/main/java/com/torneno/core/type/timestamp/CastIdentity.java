package com.torneno.core.type.timestamp;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts decimals (days) to timestamps: a value outside the supported calendar gives the null (NaN); a
 * list is cast element by element.
 */
public class CastIdentity extends Cast {
  private static Double timestamp(Double days) {
    return days == null || days.isNaN() || !validateKTimeStamp(days.doubleValue()) ? Double.valueOf(Double.NaN) : days;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value instanceof Double[]) {
      Double[] days = (Double[]) value;
      Double[] timestamps = new Double[days.length];
      for (int i = 0; i < days.length; i++) {
        timestamps[i] = timestamp(days[i]);
      }
      return (T) timestamps;
    }
    return value == null ? to.nullOf() : (T) timestamp(((Number) value).doubleValue());
  }
}
