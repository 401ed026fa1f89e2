package com.torneno.core.type.integer;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to an integer with {@link Cast#parseInteger}: the digits up to the first '.', negative when
 * a '-' comes before it. Blank text and text without digits give the null integer; a number beyond the
 * integer range is refused.
 */
public class CastString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    String text = value == null ? null : value.toString();
    if (text == null || text.trim().isEmpty()) {
      return to.nullOf();
    }
    try {
      Integer result = parseInteger(text);
      return result == null ? to.nullOf() : (T) result;
    } catch (NumberFormatException e) {
      throw new InvalidTypeException("Number out of range for " + to.getTypeName() + ": " + text);
    }
  }
}
