package com.torneno.core.type.fraction;

import com.torneno.core.data.Fraction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Casts an integer or decimal to a fraction: n/1 for an integer, and the decimal's shortest decimal
 * form as a fraction, e.g. 0.25 as 1/4. The null markers and the infinities give the null.
 */
public class CastNumber extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || Integer.valueOf(Integer.MIN_VALUE).equals(value)) {
      return to.nullOf();
    }
    if (value instanceof Integer) {
      return (T) new Fraction(((Integer) value).longValue(), 1L);
    }
    double d = ((Number) value).doubleValue();
    if (Double.isNaN(d) || Double.isInfinite(d)) {
      return to.nullOf();
    }
    BigDecimal decimal = new BigDecimal(Double.toString(d));
    BigInteger numerator = decimal.scale() < 0 ? decimal.unscaledValue().multiply(BigInteger.TEN.pow(-decimal.scale())) : decimal.unscaledValue();
    return (T) new Fraction(numerator, BigInteger.TEN.pow(Math.max(decimal.scale(), 0)));
  }
}
