package com.torneno.core.type.list;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Refuses the cast: a null value gives the null of the target type (or the null given at construction); any other value is invalid.
 */
public class CastInvalidFromGenericList extends Cast {

  private final Object nullResult;

  public CastInvalidFromGenericList() {
    this(null);
  }

  /** @param nullResult the stored value a null gives (null: the null of the target type) */
  public CastInvalidFromGenericList(Object nullResult) {
    this.nullResult = nullResult;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (CastSupport.isNull(from, value)) {
      return nullResult != null ? (T) nullResult : CastSupport.nullOf(to);
    }
    throw CastSupport.invalid(to, from, value);
  }
}
