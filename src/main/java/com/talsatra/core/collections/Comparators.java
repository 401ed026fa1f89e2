package com.talsatra.core.collections;

import java.util.Comparator;

/**
 * Comparators over the elements' own ordering.
 */
public final class Comparators {
  private Comparators() {
  }

  /** Orders comparable elements by their compareTo. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static <T extends Comparable> Comparator<T> fromComparable() {
    return (a, b) -> a.compareTo(b);
  }
}
