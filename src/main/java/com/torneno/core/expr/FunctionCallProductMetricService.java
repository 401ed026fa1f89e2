package com.torneno.core.expr;

/**
 * Counts function calls for product metrics, recording whether they are cacheable and external.
 */
public interface FunctionCallProductMetricService {
    /**
     * Register count for function call in product metrics
     *
     * @param external     - Is this an external function call
     */
    void countFunctionCall(String functionName, boolean cacheable, boolean external, CalledParameters calledParameters);

    boolean shouldCaptureProductMetrics();
}
