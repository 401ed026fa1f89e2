package com.torneno.core.expr.monitoring;

/**
 * Records how long literal object references take to make, in seconds.
 */
public interface LiteralObjectReferenceMetricsObserver {

  void observe(LiteralObjectReferenceMetric metric, double seconds);
}
