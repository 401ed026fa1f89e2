/*
 * Casts a number of milliseconds to a time of day by folding it into one day with
 * DateTimeUtils.normalizeTime.
 */
package com.torneno.core.type.time;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.DateTimeUtils;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts an integer (milliseconds) to a time of day, wrapped into one day.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    // Integer.MIN_VALUE is the null integer marker, so it is treated like a Java null.
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    // Any Number is read with longValue, so a decimal's fraction is dropped before the value is
    // folded into a day.
    return (T) Integer.valueOf(DateTimeUtils.normalizeTime(((Number) value).longValue()));
  }
}
