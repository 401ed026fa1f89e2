package com.torneno.core.expr.exceptions;

import com.torneno.core.expr.Id;

import java.io.Serializable;

/**
 * Where in an expression an error happened: the span of source text, the function and parameter,
 * the tree position and the rule. Shared by the checked and the runtime expression exceptions.
 */
final class ErrorLocation implements Serializable {

  private static final long serialVersionUID = 1L;

  ExpressionRuntimeException.Span span;
  Id function;
  int parameter = -1;
  int treePosition = -1;
  String rule;

  String describe(String message) {
    StringBuilder sb = new StringBuilder(message == null ? "" : message);
    if (rule != null) {
      sb.append(" (in rule ").append(rule).append(')');
    }
    if (function != null) {
      sb.append(" (in function ").append(function);
      if (parameter >= 0) {
        sb.append(", parameter ").append(parameter);
      }
      sb.append(')');
    } else if (parameter >= 0) {
      sb.append(" (parameter ").append(parameter).append(')');
    }
    if (span != null) {
      sb.append(" [line ").append(span.getLine()).append(']');
    }
    return sb.toString();
  }
}
