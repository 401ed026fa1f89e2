package com.torneno.core.type.common;

import com.torneno.core.Data;
import com.torneno.core.expr.portable.PortableArray;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * A cast from a list to a single value: the list's first element, cast to the target type. An
 * empty or null list gives the target type's null.
 */
public class CastHead extends Cast {

  @Override
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || PortableArray.getLength(value) == 0) {
      return to.nullOf();
    }
    Object head = PortableArray.get(value, 0);
    // Elements of a generic list are values carrying their own types.
    if (head instanceof Value) {
      Value element = (Value) head;
      return Data.cast(to, element.getType(), element.getValue(), session);
    }
    return Data.cast(to, from.typeOf(), head, session);
  }
}
