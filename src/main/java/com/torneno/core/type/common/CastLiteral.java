package com.torneno.core.type.common;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * A cast that gives one fixed value whatever the value cast, e.g. the text "[Reaction Tree]".
 */
public class CastLiteral extends Cast {
  private final Object literal;

  public CastLiteral(Object literal) {
    this.literal = literal;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    return (T) literal;
  }
}
