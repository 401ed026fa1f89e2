package com.torneno.core.type.complex;

import com.torneno.core.Data;
import com.torneno.core.data.Complex;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a value whose type is known only at run time to a complex number: a complex is kept, anything
 * else is cast to a decimal first.
 */
public class CastViaDouble extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null) {
      return to.nullOf();
    }
    Value runtime = value instanceof Value ? (Value) value : Value.valueOf(session, value);
    if (runtime.getValue() instanceof Complex) {
      return (T) runtime.getValue();
    }
    Double d = Data.cast(Type.DOUBLE, runtime.getType(), runtime.getValue(), session);
    return d == null || d.isNaN() ? to.nullOf() : (T) new Complex(d);
  }
}
