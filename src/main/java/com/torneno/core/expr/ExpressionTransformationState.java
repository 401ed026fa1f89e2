package com.torneno.core.expr;

/**
 * Which form an expression's text is in: DISPLAY as the user writes and reads it (names), STORED
 * as kept in the repository (rules, types and evolved functions referred to by uuid), or
 * EVALUABLE as handed to the evaluator.
 */
public enum ExpressionTransformationState {
  DISPLAY,
  STORED,
  EVALUABLE
}
