package com.torneno.core.monitoring;

/**
 * What an expression log entry timed: a built-in function, a system (talsatra) function, a rule,
 * or a whole expression.
 */
public enum ExpressionType {
  FUNCTION,
  TALSATRA_FUNCTION,
  RULE,
  EXPRESSION
}
