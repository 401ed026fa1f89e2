/*
 * Casts text to a date with a zone in two steps. The text first goes through the general date
 * cast, and the resulting day number is then paired with the session's time zone.
 */
package com.torneno.core.type.date_with_tz;

import com.torneno.core.Data;
import com.torneno.core.TimeZoneConstants;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to a date in the session's time zone, read with the session locale's formats.
 */
public class CastString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    Integer date = Data.cast(Type.DATE, from, value, session);
    // Both null and the Integer.MIN_VALUE day give the target's null rather than a zoned date.
    if (date == null || date == Integer.MIN_VALUE) {
      return to.nullOf();
    }
    // GMT is used when there is no session or the session has no zone.
    return (T) new DateWithTimezone(date, session == null || session.getTimeZone() == null ? TimeZoneConstants.GMT : session.getTimeZone());
  }
}
