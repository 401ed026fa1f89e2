package com.torneno.core.type.doublefp;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to a decimal with {@link Cast#parseDouble}: the digits and the first '.', negative when a
 * '-' appears. Blank text and text without digits give NaN, the decimal null.
 */
public class CastString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    String text = value == null ? null : value.toString();
    if (text == null || text.trim().isEmpty()) {
      return to.nullOf();
    }
    Double d = parseDouble(text);
    return d == null ? to.nullOf() : (T) d;
  }
}
