package com.torneno.core;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.lang.reflect.Array;

/**
 * Operations on stored data by type: cast, select, update, append and text form.
 */
public final class Data {

  private Data() {
  }

  /** The storage cast from one type to another, through the cast registered for the two types. */
  @SuppressWarnings("unchecked")
  public static <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (to.equals(from)) {
      return (T) value;
    }
    Cast cast = Cast.castFunction(to.getBaseChain(), from.getBaseChain());
    if (cast == null) {
      throw new InvalidTypeException("Cannot cast from " + from.getTypeName() + " to " + to.getTypeName());
    }
    return cast.cast(to, from, value, session);
  }

  /** Each storage cast from its own type to the one type. */
  public static Object[] cast(Type to, Type[] from, Object[] values, Session session) throws InvalidTypeException {
    Object[] result = new Object[values.length];
    for (int i = 0; i < values.length; i++) {
      result[i] = cast(to, from[i], values[i], session);
    }
    return result;
  }

  public static <T> T cast(Type<T> to, Type from, Object value, TalsatraScriptContext context) {
    return cast(to, from, value, context.getSession());
  }

  /** The part of the value at the indices, or elseValue when there is none. */
  public static Value select(Value value, Value[] indices, Value elseValue, Session session) {
    return value.select(indices, elseValue, session);
  }

  public static Value select(Value value, Value[] indices, Value elseValue, TalsatraScriptContext context) {
    return select(value, indices, elseValue, context.getSession());
  }

  /** The value with the part at the indices replaced by newValue. */
  public static Value update(Value value, Value[] indices, Value newValue, TalsatraScriptContext context) {
    return value.update(context.getSession(), newValue, indices);
  }

  /** The list with the items (a list or a single value) added at its end. */
  public static Value append(Value list, Value items, Session session) {
    Type listType = list.getType().isListType() ? list.getType() : list.getType().listOf();
    Object head = listType.castStorage(list, session);
    Object tail = listType.castStorage(items, session);
    int n = head == null ? 0 : Array.getLength(head);
    int m = tail == null ? 0 : Array.getLength(tail);
    Object[] all = listType.typeOf().newArray(n + m);
    for (int i = 0; i < n; i++) {
      all[i] = Array.get(head, i);
    }
    for (int i = 0; i < m; i++) {
      all[n + i] = Array.get(tail, i);
    }
    return listType.valueOf(all);
  }

  /** The text form of stored data of the type. */
  public static String toString(Type type, Object value, Session session) {
    return cast(Type.STRING, type, value, session);
  }
}
