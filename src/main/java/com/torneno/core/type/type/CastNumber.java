/*
 * Casts an integer to the type that has that id, found with Type.getType.
 */
package com.torneno.core.type.type;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts an integer to a type: the type with that id.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    // Integer.MIN_VALUE is the null integer marker, so it gives the null type and no lookup is
    // made.
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    // The number is read as a long before the lookup, so a decimal loses its fraction.
    return (T) Type.getType(Long.valueOf(((Number) value).longValue()));
  }
}
