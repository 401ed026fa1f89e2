package com.torneno.core.expr.monitoring;

/**
 * Records the sizes and timings of expression transformations.
 */
public interface ExpressionTransformationMetricsObserver {

  void observe(ExpressionTransformationHistogramMetric metric, double value);

  void observeElapsedMillis(ExpressionTransformationHistogramMetric metric, long millis);
}
