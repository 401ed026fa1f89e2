package com.torneno.core.type.doublefp;

import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a date with its zone to a decimal: the instant its day starts in that zone, in days.
 */
public class CastDateWithTimezone extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    return value == null ? to.nullOf() : (T) Double.valueOf(((DateWithTimezone) value).doubleValue());
  }
}
