package com.torneno.core.type.timestamp;

import com.torneno.core.Data;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to a timestamp, read with the session locale's formats (a date read gives its start).
 * Blank text gives the null; unreadable text is refused.
 */
public class CastString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || value.toString().trim().isEmpty()) {
      return to.nullOf();
    }
    Value read = com.torneno.core.type.date.CastString.parse(value, session);
    return Data.cast(to, read.getType(), read.getValue(), session);
  }
}
