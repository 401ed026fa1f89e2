package com.torneno.core.type.timestamp_with_tz;

import com.torneno.core.TimeZoneConstants;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.TimeZone;

/**
 * Casts a date, timestamp, integer or decimal to a timestamp in the session's time zone: a date (or
 * integer, a day) gives the start of that day in the zone, a timestamp or decimal the same instant.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    double days = ((Number) value).doubleValue();
    if (Double.isNaN(days)) {
      return to.nullOf();
    }
    TimeZone zone = session == null || session.getTimeZone() == null ? TimeZoneConstants.GMT : session.getTimeZone();
    if (value instanceof Integer) {
      days = new DateWithTimezone((Integer) value, zone).doubleValue();
    }
    return (T) new TimestampWithTimezone(days, zone);
  }
}
