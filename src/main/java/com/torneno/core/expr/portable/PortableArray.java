package com.torneno.core.expr.portable;

import java.lang.reflect.Array;

/**
 * Element access to a list's storage array, whether it holds objects or primitives.
 */
public final class PortableArray {
  private PortableArray() {
  }

  public static int getLength(Object array) {
    return array == null ? 0 : Array.getLength(array);
  }

  public static Object get(Object array, int index) {
    return Array.get(array, index);
  }

  public static void set(Object array, int index, Object element) {
    Array.set(array, index, element);
  }
}
