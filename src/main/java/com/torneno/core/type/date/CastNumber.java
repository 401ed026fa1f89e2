package com.torneno.core.type.date;

import com.torneno.core.Constants;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;

/**
 * Casts a number to a date. Dates are stored as whole days and timestamps as days with a
 * fraction, on the same day count, so a timestamp becomes the day it falls in (rounded down) and
 * an integer is taken as a day number. A null number (the integer null or NaN) gives the null
 * date.
 */
public class CastNumber extends Cast {

  /** The day a timestamp (days with a fraction) falls in; NaN and infinities give the null date. */
  public static int dateFromDouble(double timestamp) {
    if (Double.isNaN(timestamp) || Double.isInfinite(timestamp)) {
      return Constants.INTEGER_NULL;
    }
    double day = Math.floor(timestamp);
    if (day <= Integer.MIN_VALUE || day > Integer.MAX_VALUE) {
      return Constants.INTEGER_NULL;
    }
    return (int) day;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) {
    if (value == null) {
      return (T) Constants.INTEGER_NULL_OBJECT;
    }
    if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
      long n = ((Number) value).longValue();
      if (n <= Integer.MIN_VALUE || n > Integer.MAX_VALUE) {
        return (T) Constants.INTEGER_NULL_OBJECT;
      }
      return (T) Integer.valueOf((int) n);
    }
    if (value instanceof Number) {
      return (T) Integer.valueOf(dateFromDouble(((Number) value).doubleValue()));
    }
    throw new IllegalArgumentException("Cannot cast " + value + " to a date");
  }
}
