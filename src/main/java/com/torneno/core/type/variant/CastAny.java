package com.torneno.core.type.variant;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Converts by the stored form of the target type (text, whole numbers, decimals, lists element by element); a value already in that form passes unchanged, anything else is invalid.
 */
public class CastAny extends Cast {

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    return CastSupport.convert(to, from, value, session);
  }
}
