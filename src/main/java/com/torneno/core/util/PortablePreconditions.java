/*
 * Static checks that throw NullPointerException or IllegalArgumentException at once.
 */
package com.torneno.core.util;

/**
 * Argument checks that fail fast with the usual exceptions.
 */
public final class PortablePreconditions {

  private PortablePreconditions() {
  }

  /**
   * The argument is returned, so a check can wrap an assignment in one expression.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }
}
