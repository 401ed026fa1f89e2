package com.torneno.core.type.time;

import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.DateTimeUtils;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a timestamp, decimal or interval (days with a fraction) to the time of day it holds, to the
 * millisecond: a timestamp with its zone gives the time in that zone. The results for a null and for
 * NaN or an infinity can be given (both the null time by default).
 */
public class CastNumberRound extends Cast {
  private final Integer nullTime;
  private final Integer invalidTime;

  public CastNumberRound() {
    this(null, null);
  }

  public CastNumberRound(Integer nullTime, Integer invalidTime) {
    this.nullTime = nullTime;
    this.invalidTime = invalidTime;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null) {
      return nullTime != null ? (T) nullTime : to.nullOf();
    }
    double days = ((Number) value).doubleValue();
    if (Double.isNaN(days) || Double.isInfinite(days)) {
      return invalidTime != null ? (T) invalidTime : to.nullOf();
    }
    long ms = Math.round((days - Math.floor(days)) * 86400000.0);
    if (value instanceof TimestampWithTimezone && ((TimestampWithTimezone) value).getTimeZone() != null) {
      long instant = toJavaTimestamp(days);
      ms += ((TimestampWithTimezone) value).getTimeZone().getOffset(instant);
    }
    return (T) Integer.valueOf(DateTimeUtils.normalizeTime(ms));
  }
}
