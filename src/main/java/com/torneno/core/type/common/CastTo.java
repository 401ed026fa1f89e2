package com.torneno.core.type.common;

import com.torneno.core.Data;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * A cast of a value whose type is known only at run time (a deferred value): the value is taken
 * with its own type and cast to the given type, then to the target type.
 */
public class CastTo extends Cast {
  private final Type via;

  public CastTo(Type via) {
    this.via = via;
  }

  @Override
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null) {
      return to.nullOf();
    }
    Value runtime = value instanceof Value ? (Value) value : Value.valueOf(session, value);
    if (Cast.castFunction(via.getBaseChain(), runtime.getType().getBaseChain()) == this) {
      // Only this catch-all serves the value's type: there is no cast to go through.
      throw new InvalidTypeException("Cannot cast from " + runtime.getType().getTypeName() + " to " + to.getTypeName());
    }
    Object cast = Data.cast(via, runtime.getType(), runtime.getValue(), session);
    return Data.cast(to, via, cast, session);
  }
}
