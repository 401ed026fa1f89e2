package com.torneno.core.expr.portable;

import com.torneno.core.expr.portable.common.Session;

/**
 * Converts between values and the Java objects the evaluator does not convert itself.
 */
public interface ValueObject {
  /**
   * The value of a Java object.
   */
  Value valueFromObject(Session session, Object object);

  /**
   * The value as an object of the Java class; throws {@link ValueObjectRuntimeException} when it
   * cannot be one.
   */
  <T> T cast(Session session, Class<T> type, Value value) throws ValueObjectRuntimeException;
}
