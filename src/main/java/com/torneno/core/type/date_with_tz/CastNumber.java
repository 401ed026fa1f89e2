package com.torneno.core.type.date_with_tz;

import com.torneno.core.TimeZoneConstants;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a date, integer or decimal (days) to a date in the session's time zone: a decimal gives the
 * day it falls in.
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
    return (T) new DateWithTimezone((int) Math.floor(days), session == null || session.getTimeZone() == null ? TimeZoneConstants.GMT : session.getTimeZone());
  }
}
