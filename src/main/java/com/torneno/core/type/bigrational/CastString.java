package com.torneno.core.type.bigrational;

import com.torneno.core.data.BigNumber;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to an exact number: a decimal, or numerator and denominator around the fraction slash
 * (U+2044). Blank text gives the null; other text is refused.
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
      return (T) BigNumber.valueOf(text);
    } catch (NumberFormatException | ArithmeticException e) {
      throw new InvalidTypeException("Cannot cast " + value + " to " + to.getTypeName());
    }
  }
}
