package com.torneno.sail.contracts;

import com.torneno.core.expr.Expression;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.sail.async.AsyncEvaluationCompletionStatusService;

import java.util.TimeZone;

/**
 * Where interfaces are evaluated: how their expressions are parsed, the base URI of their links,
 * the time zones they accept and whether their state is kept between evaluations.
 */
public interface SailEnvironment {

  interface UiExpressionParser {
    Parse parse(Expression expression, ExpressionEnvironment environment);
  }

  UiExpressionParser getUiExpressionParser();

  String getBaseUri();

  boolean isStatefulUiEnabled();

  /** The id of the time zone, or of GMT when the environment does not know it. */
  String getValidTimeZoneId(TimeZone timeZone);

  /** Tells whether asynchronous evaluations have completed; null when there are none. */
  AsyncEvaluationCompletionStatusService asyncEvaluationCompletionStatusService();

  SailFileUploadHandler getSailFileUploadHandler();
}
