package com.torneno.core.util;

/**
 * Array copies that write into a destination array the caller allocates with the right element
 * type and length.
 */
public final class PortableArrayUtils {

  private PortableArrayUtils() {
  }

  /** Copies a without the element at index into dest, which has length a.length - 1. */
  public static <T> T[] removeAtIndexInto(T[] a, int index, T[] dest) {
    System.arraycopy(a, 0, dest, 0, index);
    System.arraycopy(a, index + 1, dest, index, a.length - index - 1);
    return dest;
  }

  /** Copies a followed by element into dest, which has length a.length + 1. */
  public static <T> T[] appendElementInto(T[] a, T element, T[] dest) {
    return appendElementIntoAt(a, element, dest, a.length);
  }

  /** Copies a with element put in at index into dest, which has length a.length + 1. */
  public static <T> T[] appendElementIntoAt(T[] a, T element, T[] dest, int index) {
    System.arraycopy(a, 0, dest, 0, index);
    dest[index] = element;
    System.arraycopy(a, index, dest, index + 1, a.length - index);
    return dest;
  }

  /** Copies a followed by b into dest, which has length allLength(a, b). */
  public static <T> T[] appendAllInto(T[] a, T[] b, T[] dest) {
    int n = a == null ? 0 : a.length;
    if (n > 0) {
      System.arraycopy(a, 0, dest, 0, n);
    }
    if (b != null) {
      System.arraycopy(b, 0, dest, n, b.length);
    }
    return dest;
  }

  /** The total length of the arrays; a null array counts as empty. */
  public static int allLength(Object[] a, Object[] b) {
    return (a == null ? 0 : a.length) + (b == null ? 0 : b.length);
  }
}
