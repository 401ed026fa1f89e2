package com.torneno.core.util;

/**
 * String checks shared by the expression code.
 */
public final class PortableStrings {

  private PortableStrings() {
  }

  public static boolean isNullOrEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
