package com.torneno.core.op;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.data.Variant;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastInvalid;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Casts stored values between types: finds the cast for the two types' base chains (see
 * {@link Cast#castFunction(Type[], Type[])}) and applies it to the raw stored value. The same type
 * on both sides returns the value unchanged. A variant with no valid cast of its own is cast from the type
 * of the value it holds.
 */
public final class TypeCast {
  private TypeCast() {
  }

  public static <T> T cast(Type<T> to, Type from, Object value, Session session) {
    if (to == null) {
      throw new IllegalArgumentException("The target type of a cast cannot be null");
    }
    if (to.equals(from)) {
      @SuppressWarnings("unchecked")
      T same = (T) value;
      return same;
    }
    Cast cast = Cast.castFunction(to.getBaseChain(), from == null ? Type.NULL.getBaseChain() : from.getBaseChain());
    if ((cast == null || cast instanceof CastInvalid) && value instanceof Variant) {
      Variant variant = (Variant) value;
      return cast(to, variant.getType(), variant.getValue(), session);
    }
    if (cast == null) {
      throw new InvalidTypeException("Cannot cast from " + (from == null ? Type.NULL : from).getTypeName() + " to " + to.getTypeName());
    }
    return cast.cast(to, from == null ? Type.NULL : from, value, session);
  }
}
