/*
 * Casts a timestamp with its own zone to a date with a zone. The stored timestamp goes through
 * toJavaTimestamp and keeps the value's own zone, so the session plays no part.
 */
package com.torneno.core.type.date_with_tz;

import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a timestamp with its zone to the date it falls on in that zone.
 */
public class CastTimestampWithTimezone extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    Double days = value == null ? null : ((TimestampWithTimezone) value).getTimestamp();
    // A null value gives the target's null before any unboxing.
    if (days == null) {
      return to.nullOf();
    }
    return (T) new DateWithTimezone(toJavaTimestamp(days), ((TimestampWithTimezone) value).getTimeZone());
  }
}
