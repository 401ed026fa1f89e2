package com.torneno.core.type.date;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts integers (day numbers) to dates: a day outside the supported calendar gives the null date; a
 * list is cast element by element.
 */
public class CastIdentity extends Cast {
  private static Integer date(Integer day) {
    return day == null || !validateKTimeStamp(day.intValue()) ? Integer.valueOf(Integer.MIN_VALUE) : day;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value instanceof Integer[]) {
      Integer[] days = (Integer[]) value;
      Integer[] dates = new Integer[days.length];
      for (int i = 0; i < days.length; i++) {
        dates[i] = date(days[i]);
      }
      return (T) dates;
    }
    return value == null ? to.nullOf() : (T) date((Integer) value);
  }
}
