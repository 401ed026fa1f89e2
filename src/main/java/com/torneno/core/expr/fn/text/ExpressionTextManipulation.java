package com.torneno.core.expr.fn.text;

import java.util.Locale;

/**
 * Text operations of the language that must not depend on the default locale of the machine
 * (lower-casing "I" in a Turkish locale would give a dotless i).
 */
public final class ExpressionTextManipulation {
  private ExpressionTextManipulation() {
  }

  /** Lower case by the language-neutral rules; null stays null. */
  public static String toLowerCase(String text) {
    return text == null ? null : text.toLowerCase(Locale.ROOT);
  }

  /** Upper case by the language-neutral rules; null stays null. */
  public static String toUpperCase(String text) {
    return text == null ? null : text.toUpperCase(Locale.ROOT);
  }
}
