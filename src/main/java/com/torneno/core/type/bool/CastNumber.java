package com.torneno.core.type.bool;

import com.torneno.core.Constants;
import com.torneno.core.data.Complex;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts a number to a boolean: true when it is not zero (a complex number when either part is not
 * zero). The null markers give the null boolean.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value instanceof Complex) {
      Complex c = (Complex) value;
      return (T) (c.getReal() != 0 || c.getImaginary() != 0 ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
    }
    Double d = value == null ? null : valueOfDouble((Number) value);
    if (d == null || d.isNaN()) {
      return to.nullOf();
    }
    return (T) (d != 0 ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
  }
}
