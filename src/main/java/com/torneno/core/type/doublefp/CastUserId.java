package com.torneno.core.type.doublefp;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a (deprecated) numeric user id, kept as text, to a decimal; a user id that is not a number is
 * refused.
 */
public class CastUserId extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || value.toString().trim().isEmpty()) {
      return to.nullOf();
    }
    try {
      return (T) Double.valueOf(value.toString().trim());
    } catch (NumberFormatException e) {
      throw new InvalidTypeException("Cannot cast " + value + " to " + to.getTypeName());
    }
  }
}
