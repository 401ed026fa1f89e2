package com.torneno.core.type.string;

import com.torneno.core.data.AbstractTalsatraMap;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * A dictionary or map as text: its fields in order as [key:value, ...], each value as text; any
 * other value as shown to users (see {@link CastSupport#toText}).
 */
public class CastFieldAddressable extends Cast {

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (!(value instanceof AbstractTalsatraMap)) {
      return (T) CastSupport.toText(from, value, session);
    }
    AbstractTalsatraMap<?> map = (AbstractTalsatraMap<?>) value;
    StringBuilder text = new StringBuilder("[");
    for (String key : map.getKeys()) {
      if (text.length() > 1) {
        text.append(", ");
      }
      Value field = map.get(key);
      text.append(key).append(':').append(field == null ? "" : field.toString(session));
    }
    return (T) text.append(']').toString();
  }
}
