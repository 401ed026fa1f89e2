/*
 * Casts text to a timestamp with a zone in two steps: the value is first cast to a plain timestamp
 * through Data.cast, then wrapped with the session's zone, or GMT when there is no session or
 * zone.
 */
package com.torneno.core.type.timestamp_with_tz;

import com.torneno.core.Data;
import com.torneno.core.TimeZoneConstants;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to a timestamp in the session's time zone, read with the session locale's formats.
 */
public class CastString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    // Reading the text is left to whichever cast Data.cast picks for the plain timestamp type.
    Double days = Data.cast(Type.TIMESTAMP, from, value, session);
    // That cast can report null either as a Java null or as NaN, so both are checked.
    if (days == null || days.isNaN()) {
      return to.nullOf();
    }
    // The days value is kept unchanged and only the zone is attached.
    return (T) new TimestampWithTimezone(days, session == null || session.getTimeZone() == null ? TimeZoneConstants.GMT : session.getTimeZone());
  }
}
