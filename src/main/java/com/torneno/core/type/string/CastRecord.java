package com.torneno.core.type.string;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * A record as text: its fields in order as [name:value, ...], each value as text; any other value as
 * shown to users (see {@link CastSupport#toText}).
 */
public class CastRecord extends Cast {

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (!(value instanceof FieldAddressable) || CastSupport.isNull(from, value)) {
      return (T) CastSupport.toText(from, value, session);
    }
    FieldAddressable<?> record = (FieldAddressable<?>) value;
    StringBuilder text = new StringBuilder("[");
    for (int i = 0; i < record.size(); i++) {
      text.append(i > 0 ? ", " : "").append(record.keys().get(i)).append(':')
          .append(record.getValueAtIndex(i).toString(session));
    }
    return (T) text.append(']').toString();
  }
}
