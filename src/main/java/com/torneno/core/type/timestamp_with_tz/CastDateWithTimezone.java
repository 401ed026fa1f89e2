package com.torneno.core.type.timestamp_with_tz;

import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a date with its zone to the timestamp its day starts at, in that zone.
 */
public class CastDateWithTimezone extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || ((DateWithTimezone) value).isNull()) {
      return to.nullOf();
    }
    DateWithTimezone date = (DateWithTimezone) value;
    return (T) new TimestampWithTimezone(date.doubleValue(), date.getTimeZone());
  }
}
