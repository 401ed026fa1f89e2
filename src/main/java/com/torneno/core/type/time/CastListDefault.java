package com.torneno.core.type.time;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a single value to a list of times: the list of the one default time given. A null gives the
 * null list.
 */
public class CastListDefault extends Cast {
  private final Integer defaultTime;

  public CastListDefault(Integer defaultTime) {
    this.defaultTime = defaultTime;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    return value == null ? to.nullOf() : (T) new Integer[] {defaultTime};
  }
}
