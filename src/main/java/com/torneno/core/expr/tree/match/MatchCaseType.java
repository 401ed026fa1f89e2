package com.torneno.core.expr.tree.match;

/**
 * How a case of a!match is tested: the match value equals the case's value (equals:), or the
 * case's condition is true (whenTrue:).
 */
public enum MatchCaseType {
  VALUE_EQUALITY,
  BOOLEAN_CONDITION
}
