/*
 * Casts a timestamp, held as a number, to a date with a zone. The number goes through
 * toJavaTimestamp and is paired with the session's time zone, or with GMT when there is no session
 * or zone.
 */
package com.torneno.core.type.date_with_tz;

import com.torneno.core.TimeZoneConstants;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a timestamp to the date it falls on in the session's time zone.
 */
public class CastTimestamp extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    Double days = value == null ? null : ((Number) value).doubleValue();
    // NaN counts as the null timestamp, so it gives the target's null just as a null value does.
    if (days == null || days.isNaN()) {
      return to.nullOf();
    }
    return (T) new DateWithTimezone(toJavaTimestamp(days), session == null || session.getTimeZone() == null ? TimeZoneConstants.GMT : session.getTimeZone());
  }
}
