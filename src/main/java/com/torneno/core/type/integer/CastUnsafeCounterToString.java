/*
 * Renders a numeric counter as decimal text of its intValue; a null value yields the target's
 * null.
 */
package com.torneno.core.type.integer;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a counter to text: its current count.
 */
public class CastUnsafeCounterToString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    // Fractions are dropped before printing, so a counter of 7.9 gives "7".
    return value == null ? to.nullOf() : (T) String.valueOf(((Number) value).intValue());
  }
}
