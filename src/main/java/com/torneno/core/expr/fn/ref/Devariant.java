package com.torneno.core.expr.fn.ref;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Unwraps variants: a value whose payload is a Variant becomes the value the variant holds, in its
 * own type. Optionally a list of variants whose elements all hold one scalar type becomes a list of
 * that type.
 */
public final class Devariant {
  private Devariant() {}

  /**
   * Peels nested variants; a value that is not a variant is returned unchanged and null stays null.
   */
  public static Value devariant(Value value) {
    return devariant(value, false);
  }

  /**
   * As {@link #devariant(Value)}; when devariantLists is set, a list of variants whose elements
   * unwrap to one non-list type is returned as a list of that type. A mixed or empty list stays a
   * list of variants.
   */
  public static Value devariant(Value value, boolean devariantLists) {
    if (value == null) {
      return null;
    }
    Value result = value;
    while (result.getValue() instanceof Variant) {
      Variant variant = (Variant) result.getValue();
      result = variant.getType().valueOf(variant.getValue());
    }
    if (devariantLists && result.getValue() instanceof Variant[]) {
      return devariantList(result);
    }
    return result;
  }

  private static Value devariantList(Value list) {
    Variant[] variants = (Variant[]) list.getValue();
    if (variants.length == 0) {
      return list;
    }
    Value[] elements = new Value[variants.length];
    Type elementType = null;
    for (int i = 0; i < variants.length; i++) {
      elements[i] = devariant(variants[i] == null ? Variant.getNull() : variants[i]);
      Type type = elements[i].getType();
      if (type == null || type.isListType() || Type.NULL.equals(type) || (elementType != null && !elementType.equals(type))) {
        return list;
      }
      elementType = type;
    }
    Type listType = elementType.listOf();
    if (listType == null) {
      return list;
    }
    Object[] storage = elementType.newArray(elements.length);
    for (int i = 0; i < elements.length; i++) {
      storage[i] = elements[i].getValue();
    }
    return listType.valueOf(storage);
  }
}
