package com.torneno.core.expr.portable.expconverters;

/**
 * Literal forms shared by the converters.
 */
final class ExpressionLiterals {
  private ExpressionLiterals() {
  }

  /**
   * A text literal: in double quotes, with each double quote doubled.
   */
  static String quote(String text) {
    return "\"" + (text == null ? "" : text.replace("\"", "\"\"")) + "\"";
  }
}
