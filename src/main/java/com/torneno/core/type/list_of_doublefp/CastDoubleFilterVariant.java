package com.torneno.core.type.list_of_doublefp;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.common.CastSupport;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

/**
 * Keeps the elements of a list of variants that hold the filter type (all when no type was given) and casts them to the target's element type.
 */
public class CastDoubleFilterVariant extends Cast {

  private final Type filterType;
  private final boolean keepOthers;

  public CastDoubleFilterVariant(Type filterType) {
    this(filterType, false);
  }

  /**
   * @param filterType the type kept (null: every element)
   * @param keepOthers whether elements that hold another (non-variant) type are kept too
   */
  public CastDoubleFilterVariant(Type filterType, boolean keepOthers) {
    this.filterType = filterType;
    this.keepOthers = keepOthers;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (CastSupport.isNull(from, value)) {
      return CastSupport.nullOf(to);
    }
    Object[] src = value instanceof Object[] ? (Object[]) value : new Object[] {value};
    java.util.List<Object> kept = new java.util.ArrayList<>();
    for (Object e : src) {
      Type et = CastSupport.typeOf(Type.VARIANT, e);
      if (filterType == null || filterType.equals(et) || (keepOthers && !Type.VARIANT.equals(et))) {
        kept.add(e);
      }
    }
    return (T) CastSupport.toList(to, Type.LIST_OF_VARIANT, kept.toArray(), session);
  }
}
