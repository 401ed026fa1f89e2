package com.torneno.core.type.date;

import com.torneno.core.Data;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.ParseText;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to a date, read with the session locale's formats (a timestamp read gives its day).
 * Blank text gives the null date; unreadable text is refused.
 */
public class CastString extends Cast {
  /** The text read as a date, time or timestamp value with the session's locale formats. */
  public static Value parse(Object value, Session session) throws InvalidTypeException {
    try {
      return ParseText.parse(value.toString().trim(), true, session);
    } catch (RuntimeException e) {
      throw new InvalidTypeException("Cannot read a date or time from " + value);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || value.toString().trim().isEmpty()) {
      return to.nullOf();
    }
    Value read = parse(value, session);
    return Data.cast(to, read.getType(), read.getValue(), session);
  }
}
