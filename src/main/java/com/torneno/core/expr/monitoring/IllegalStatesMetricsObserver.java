package com.torneno.core.expr.monitoring;

/**
 * Records illegal states with where they happened, the error and details. Every form comes down to
 * one method.
 */
public interface IllegalStatesMetricsObserver {

  /** Which stack to record with the state. */
  enum StackTraces {
    /** The stack of expression frames (rules and functions). */
    SAIL,
    /** The Java stack. */
    JAVA
  }

  void observe(IllegalStateMetric metric, CallSiteInfo callSiteInfo, Throwable error, StackTraces stackTraces,
      String... details);

  default void observe(IllegalStateMetric metric) {
    observe(metric, null, null, StackTraces.JAVA);
  }

  default void observe(IllegalStateMetric metric, String... details) {
    observe(metric, null, null, StackTraces.JAVA, details);
  }

  default void observe(IllegalStateMetric metric, Throwable error, String... details) {
    observe(metric, null, error, StackTraces.JAVA, details);
  }

  default void observe(IllegalStateMetric metric, CallSiteInfo callSiteInfo, String... details) {
    observe(metric, callSiteInfo, null, StackTraces.JAVA, details);
  }

  default void observe(IllegalStateMetric metric, CallSiteInfo callSiteInfo, Throwable error) {
    observe(metric, callSiteInfo, error, StackTraces.JAVA);
  }

  default void observe(IllegalStateMetric metric, CallSiteInfo callSiteInfo, StackTraces stackTraces,
      String... details) {
    observe(metric, callSiteInfo, null, stackTraces, details);
  }
}
