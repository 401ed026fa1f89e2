package com.torneno.core.type.bool;

import com.torneno.core.Constants;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a date or timestamp to a boolean: any date is true, the null date the null boolean.
 */
public class CastNumberTrue extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    double d = ((Number) value).doubleValue();
    return Double.isNaN(d) && !(value instanceof DateWithTimezone) ? to.nullOf() : (T) Constants.BOOLEAN_TRUE;
  }
}
