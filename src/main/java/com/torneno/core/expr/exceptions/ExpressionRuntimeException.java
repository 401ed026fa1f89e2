package com.torneno.core.expr.exceptions;

import com.torneno.core.evaluationstatus.ESMemorySnapshot;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.rule.Rule;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;

import java.io.Serializable;

/**
 * An unchecked evaluation error with an error code. As it travels out of the tree it picks up the
 * innermost span, the function and parameter it came from, and the rule.
 */
public class ExpressionRuntimeException extends TalsatraRuntimeException {

  private static final long serialVersionUID = 1L;

  /** A stretch of expression text: its line and its begin and end character index. */
  public static final class Span implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int line;
    private final int beginIndex;
    private final int endIndex;

    public Span(int line, int beginIndex, int endIndex) {
      this.line = line;
      this.beginIndex = beginIndex;
      this.endIndex = endIndex;
    }

    public int getLine() {
      return line;
    }

    public int getBeginIndex() {
      return beginIndex;
    }

    public int getEndIndex() {
      return endIndex;
    }

    @Override
    public String toString() {
      return "line " + line + ", characters " + beginIndex + "-" + endIndex;
    }
  }

  /** Anything that covers a span of expression text. */
  public interface SpanProvider {
    Span getSpan();
  }

  private final ErrorLocation location = new ErrorLocation();
  private final String plainMessage;
  private transient ESMemorySnapshot evaluationStatusSnapshot;

  public ExpressionRuntimeException(ErrorCode errorCode, Object... params) {
    super(errorCode, params);
    this.plainMessage = null;
  }

  public ExpressionRuntimeException(Throwable cause, ErrorCode errorCode, Object... params) {
    super(cause, errorCode, params);
    this.plainMessage = null;
  }

  public ExpressionRuntimeException(String message) {
    super(ErrorCode.EXPRESSION_ERROR, message);
    this.plainMessage = message;
  }

  public ExpressionRuntimeException(String message, Throwable cause) {
    super(cause, ErrorCode.EXPRESSION_ERROR, message);
    this.plainMessage = message;
  }

  public ExpressionRuntimeException(Throwable cause, String message) {
    this(message, cause);
  }

  public ExpressionRuntimeException(Throwable cause) {
    super(cause, ErrorCode.EXPRESSION_ERROR, cause == null ? null : cause.getMessage());
    this.plainMessage = cause == null ? null : cause.getMessage();
  }

  /** How a function is named in messages: with its domain unless it has none. */
  public static String getFunctionDisplayName(Id id, Domain domain) {
    if (id == null) {
      return null;
    }
    Domain d = domain == null ? id.getDomain() : domain;
    return d.isDefault() ? id.getOriginalKey() : d.getDomainName() + Id.DOMAIN_SEPARATOR + id.getOriginalKey();
  }

  /**
   * Whether errors raised inside this rule are reported at the rule itself: functions (fn!) are
   * shown as the function called, never as the rules they run.
   */
  public static boolean isSuppressed(Id ruleId) {
    return ruleId != null && ruleId.getDomain().isDomain(Domain.FN);
  }

  public ExpressionRuntimeException inSpan(SpanProvider provider) {
    return provider == null ? this : inSpan(provider.getSpan());
  }

  public ExpressionRuntimeException inSpan(Span span) {
    if (location.span == null) {
      location.span = span;
    }
    return this;
  }

  public ExpressionRuntimeException inTokenText(TokenText tokenText) {
    if (tokenText != null && location.span == null) {
      location.span = new Span(tokenText.getLine(), tokenText.getBeginIndex(), tokenText.getEndIndex());
    }
    return this;
  }

  public ExpressionRuntimeException inFunction(Id function) {
    if (location.function == null) {
      location.function = function;
    }
    return this;
  }

  public ExpressionRuntimeException inParameter(Id function, int position) {
    inFunction(function);
    if (location.parameter < 0) {
      location.parameter = position;
    }
    return this;
  }

  public ExpressionRuntimeException inTree(Tree tree, int position) {
    if (location.treePosition < 0) {
      location.treePosition = position;
    }
    return this;
  }

  public ExpressionRuntimeException inRule(Rule rule) {
    if (location.rule == null && rule != null) {
      location.rule = rule.getName();
    }
    return this;
  }

  public ExpressionRuntimeException inParseRule(Rule rule) {
    return inRule(rule);
  }

  /** Moves the span's line by delta (a rule body starts one line later than its text). */
  public ExpressionRuntimeException addSpan(int delta) {
    if (location.span != null) {
      location.span = new Span(location.span.getLine() + delta, location.span.getBeginIndex(),
          location.span.getEndIndex());
    }
    return this;
  }

  /** Keeps the memory state of the evaluation that failed, as it was when the failure was caught. */
  public ExpressionRuntimeException withEvaluationStatusSnapshot(ESMemorySnapshot snapshot) {
    this.evaluationStatusSnapshot = snapshot;
    return this;
  }

  public boolean hasSpan() {
    return location.span != null;
  }

  public Span getSpan() {
    return location.span;
  }

  public Id getFunction() {
    return location.function;
  }

  @Override
  public String getMessage() {
    return location.describe(plainMessage != null ? plainMessage : super.getMessage());
  }
}
