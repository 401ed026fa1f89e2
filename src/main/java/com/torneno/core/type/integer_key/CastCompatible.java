package com.torneno.core.type.integer_key;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts an integer key to an integer key type: the key is kept; a null key gives the target's null.
 */
public class CastCompatible extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    return value == null ? to.nullOf() : (T) value;
  }
}
