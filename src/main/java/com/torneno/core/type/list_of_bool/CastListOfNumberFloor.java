package com.torneno.core.type.list_of_bool;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * A list cast element by element to the target's element type; a scalar becomes a one-element list.
 */
public class CastListOfNumberFloor extends Cast {

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (CastSupport.isNull(from, value)) {
      return CastSupport.nullOf(to);
    }
    return (T) CastSupport.toList(to, from, value, session);
  }
}
