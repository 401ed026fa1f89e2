package com.torneno.core.type.doublefp;

import com.torneno.core.data.Complex;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a number to a decimal. The null markers (the integer null, NaN) give NaN, the decimal null, and
 * the integer extremes the infinities, as {@link Cast#valueOfDouble} reads them; a complex number gives
 * its real part.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value instanceof Complex) {
      return (T) Double.valueOf(((Complex) value).getReal());
    }
    Double d = value == null ? null : valueOfDouble((Number) value);
    return d == null ? to.nullOf() : (T) d;
  }
}
