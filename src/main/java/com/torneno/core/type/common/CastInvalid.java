package com.torneno.core.type.common;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * A cast between types that do not convert: a value is refused. A null casts to the null given
 * (by default the target type's null).
 */
public class CastInvalid extends Cast {
  private final Object nullResult;

  public CastInvalid() {
    this(null);
  }

  public CastInvalid(Object nullResult) {
    this.nullResult = nullResult;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null) {
      return nullResult != null ? (T) nullResult : to.nullOf();
    }
    throw new InvalidTypeException("Cannot cast from " + from.getTypeName() + " to " + to.getTypeName());
  }
}
