package com.torneno.core.type.common;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * As {@link CastTo}, but a value that does not convert gives the target type's null.
 */
public class CastToOrNull extends CastTo {

  public CastToOrNull(Type via) {
    super(via);
  }

  @Override
  public <T> T cast(Type<T> to, Type from, Object value, Session session) {
    try {
      return super.cast(to, from, value, session);
    } catch (InvalidTypeException | ClassCastException | NumberFormatException e) {
      return to.nullOf();
    }
  }
}
