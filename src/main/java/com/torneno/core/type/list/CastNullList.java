/*
 * Maps every input to CastSupport.nullOf for the target type.
 */
package com.torneno.core.type.list;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Gives the null of the target type whatever the value.
 */
public class CastNullList extends Cast {

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    // Value, source type and session go unused, so even a non-empty list comes back as the
    // target's null.
    return CastSupport.nullOf(to);
  }
}
