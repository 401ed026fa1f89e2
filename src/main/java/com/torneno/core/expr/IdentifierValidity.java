package com.torneno.core.expr;

/**
 * Rules for names written in expressions. A simple name starts with a letter or an underscore and
 * goes on with letters, digits and underscores (as keys of annotations, keyword names and
 * variables without quotes).
 */
public final class IdentifierValidity {
  private IdentifierValidity() {
  }

  /** Whether the name can be written as is, without quoting. */
  public static boolean isSimple(String name) {
    if (name == null || name.isEmpty()) {
      return false;
    }
    char first = name.charAt(0);
    if (!(Character.isLetter(first) || first == '_')) {
      return false;
    }
    for (int i = 1; i < name.length(); i++) {
      char c = name.charAt(i);
      if (!(Character.isLetterOrDigit(c) || c == '_')) {
        return false;
      }
    }
    return true;
  }
}
