package com.torneno.core.type.bool;

import com.torneno.core.Constants;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts text to a boolean: "true" and "false" in any case, else a number (true when not zero). Blank
 * text gives the null boolean; other text is refused.
 */
public class CastString extends Cast {
  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    String text = value == null ? null : value.toString().trim();
    if (text == null || text.isEmpty()) {
      return to.nullOf();
    }
    if ("true".equalsIgnoreCase(text)) {
      return (T) Constants.BOOLEAN_TRUE;
    }
    if ("false".equalsIgnoreCase(text)) {
      return (T) Constants.BOOLEAN_FALSE;
    }
    Double d = parseDouble(text);
    if (d == null) {
      throw new InvalidTypeException("Cannot cast " + value + " to " + to.getTypeName());
    }
    return (T) (d != 0 ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
  }
}
