package com.torneno.core.type.string;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * The value as text (as shown to users): numbers plainly, booleans as true/false, dates as yyyy-MM-dd, timestamps in the session's time zone, lists joined with "; ".
 */
public class CastEvaluationError extends Cast {

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    return (T) CastSupport.toText(from, value, session);
  }
}
