/*
 * Counter sink whose one-step increment delegates to the amount form, for implementers.
 */
package com.torneno.core.expr.monitoring;

/**
 * Increments evaluation counters.
 */
public interface EvaluationMetricsObserver {

  default void increment(EvaluationCounterMetric metric) {
    increment(metric, 1);
  }

  void increment(EvaluationCounterMetric metric, long amount);
}
