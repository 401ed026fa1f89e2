package com.torneno.core.type.fraction;

import com.torneno.core.data.Fraction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.math.BigInteger;

/**
 * Casts text to a fraction: "n/d" (or with the fraction slash U+2044), or a whole or decimal number.
 * Blank text gives the null; other text is refused.
 */
public class CastString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    String text = value == null ? null : value.toString().trim();
    if (text == null || text.isEmpty()) {
      return to.nullOf();
    }
    try {
      int slash = Math.max(text.indexOf('/'), text.indexOf('\u2044'));
      if (slash > 0) {
        return (T) new Fraction(new BigInteger(text.substring(0, slash).trim()), new BigInteger(text.substring(slash + 1).trim()));
      }
      return new CastNumber().cast(to, Type.DOUBLE, Double.valueOf(text), session);
    } catch (NumberFormatException | ArithmeticException e) {
      throw new InvalidTypeException("Cannot cast " + value + " to " + to.getTypeName());
    }
  }
}
