package com.torneno.core.type.bigrational;

import com.torneno.core.data.BigNumber;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts an integer or decimal to an exact number. A decimal is taken at its shortest decimal form, so
 * 0.1 gives exactly 0.1; the infinities give the infinite numbers; the null markers give the null.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    if (value instanceof Integer) {
      return (T) BigNumber.valueOf(((Integer) value).intValue());
    }
    double d = ((Number) value).doubleValue();
    if (Double.isNaN(d)) {
      return to.nullOf();
    }
    if (Double.isInfinite(d)) {
      return (T) (d > 0 ? BigNumber.POSITIVE_INFINITY : BigNumber.NEGATIVE_INFINITY);
    }
    return (T) new BigNumber(Double.toString(d));
  }
}
