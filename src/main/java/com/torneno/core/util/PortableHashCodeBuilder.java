/*
 * Builds one int hash from a sequence of values, folding each into a running total so that order
 * matters. Arrays of objects or of any primitive type hash by their contents, and object arrays
 * hash nested arrays by content too; null adds 0. The total starts at 17 and wraps on int
 * overflow.
 */
package com.torneno.core.util;

import java.util.Arrays;

/**
 * Builds a hash code from several fields; arrays hash by their contents.
 */
public final class PortableHashCodeBuilder {

  private int hash = 17;

  public PortableHashCodeBuilder append(Object o) {
    // Each value shifts the total by 37 and adds its own hash: appending "a" (hash 97) to a new
    // builder gives 37 * 17 + 97 = 726.
    hash = 37 * hash + hashOf(o);
    return this;
  }

  @Override
  public int hashCode() {
    return hash;
  }

  /**
   * With no fields the result is the starting 17.
   */
  public static int hash(Object... fields) {
    PortableHashCodeBuilder b = new PortableHashCodeBuilder();
    for (Object f : fields) {
      b.append(f);
    }
    return b.hashCode();
  }

  private static int hashOf(Object o) {
    if (o == null) {
      return 0;
    }
    if (o instanceof Object[]) {
      return Arrays.deepHashCode((Object[]) o);
    }
    if (o instanceof int[]) {
      return Arrays.hashCode((int[]) o);
    }
    if (o instanceof double[]) {
      return Arrays.hashCode((double[]) o);
    }
    if (o instanceof long[]) {
      return Arrays.hashCode((long[]) o);
    }
    if (o instanceof byte[]) {
      return Arrays.hashCode((byte[]) o);
    }
    if (o instanceof char[]) {
      return Arrays.hashCode((char[]) o);
    }
    if (o instanceof boolean[]) {
      return Arrays.hashCode((boolean[]) o);
    }
    if (o instanceof short[]) {
      return Arrays.hashCode((short[]) o);
    }
    if (o instanceof float[]) {
      return Arrays.hashCode((float[]) o);
    }
    return o.hashCode();
  }
}
