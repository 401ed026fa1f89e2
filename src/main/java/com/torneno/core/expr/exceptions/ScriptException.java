/*
 * A checked expression error that collects where it happened. Each in* call fills one slot of a
 * shared ErrorLocation only while that slot is still empty, so the innermost caller, which adds
 * its detail first, wins over outer ones. getMessage joins the base message with that location,
 * and getBaseMessage returns the bare text.
 */
package com.torneno.core.expr.exceptions;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.rule.Rule;

/**
 * A checked error raised while parsing or evaluating an expression. The in* methods add where it
 * happened; the first span set is kept, since it is the innermost one.
 */
public class ScriptException extends Exception {

  private static final long serialVersionUID = 1L;

  private final ErrorLocation location = new ErrorLocation();

  public ScriptException(String message) {
    super(message);
  }

  public ScriptException(String message, Throwable cause) {
    super(message, cause);
  }

  public ScriptException(Throwable cause) {
    // When there is a cause, its message becomes this exception's message; a null cause leaves the
    // message null.
    super(cause == null ? null : cause.getMessage(), cause);
  }

  public ScriptException inSpan(ExpressionRuntimeException.SpanProvider provider) {
    // A null provider adds nothing and returns this exception unchanged, so chained calls still
    // work.
    return provider == null ? this : inSpan(provider.getSpan());
  }

  public ScriptException inSpan(ExpressionRuntimeException.Span span) {
    if (location.span == null) {
      location.span = span;
    }
    return this;
  }

  public ScriptException inTokenText(TokenText tokenText) {
    // The span is built from the token's line and its begin and end index, and only when no span
    // has been set yet.
    if (tokenText != null && location.span == null) {
      location.span = new ExpressionRuntimeException.Span(tokenText.getLine(), tokenText.getBeginIndex(),
          tokenText.getEndIndex());
    }
    return this;
  }

  public ScriptException inFunction(Id function) {
    if (location.function == null) {
      location.function = function;
    }
    return this;
  }

  public ScriptException inParameter(Id function, int position) {
    inFunction(function);
    // The function is recorded first; the position is then kept only while the parameter slot is
    // still negative, so the first position recorded stays.
    if (location.parameter < 0) {
      location.parameter = position;
    }
    return this;
  }

  public ScriptException inTree(Tree tree, int position) {
    if (location.treePosition < 0) {
      location.treePosition = position;
    }
    return this;
  }

  public ScriptException inRule(Rule rule) {
    if (location.rule == null && rule != null) {
      location.rule = rule.getName();
    }
    return this;
  }

  public ScriptException inParseRule(Rule rule) {
    return inRule(rule);
  }

  public boolean hasSpan() {
    return location.span != null;
  }

  public ExpressionRuntimeException.Span getSpan() {
    return location.span;
  }

  public Id getFunction() {
    return location.function;
  }

  public int getParameter() {
    return location.parameter;
  }

  /** The message without the location. */
  public String getBaseMessage() {
    return super.getMessage();
  }

  @Override
  public String getMessage() {
    return location.describe(super.getMessage());
  }
}
