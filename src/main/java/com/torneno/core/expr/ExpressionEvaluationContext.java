package com.torneno.core.expr;

/**
 * The context a service gives when it evaluates a callable on typed values, beside the service
 * context and the service match.
 */
public interface ExpressionEvaluationContext {
}
