package com.torneno.core.expr.portable.assertions;

/**
 * Argument checks that fail fast with a message naming what was wrong.
 */
public final class Preconditions {
  private Preconditions() {
  }

  /**
   * The reference, when it is not null.
   */
  public static <T> T checkNotNull(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }
}
