/*
 * Gives every method of the six observer interfaces an empty body, so one instance can fill each
 * observer slot of ExpressionsMonitor and every metric is dropped. The default observe overloads
 * of IllegalStatesMetricsObserver and the one-step increment of EvaluationMetricsObserver all
 * reach the empty methods here, so they record nothing either.
 */
package com.torneno.core.expr.monitoring;

/**
 * Fills every metrics slot where metrics are not collected (offline): records nothing.
 */
public class NoopMetricsObserver implements IllegalStatesMetricsObserver, DiscoveryMetricsObserver,
    ExpressionTransformationMetricsObserver, LiteralObjectReferenceMetricsObserver, EvaluationMetricsObserver,
    BindingsSerializationMetricsObserver {

  /**
   * Each default observe overload funnels into this full form, so this one body silences them all.
   */
  @Override
  public void observe(IllegalStateMetric metric, CallSiteInfo callSiteInfo, Throwable error, StackTraces stackTraces,
      String... details) {
  }

  @Override
  public void observeDiscover(DiscoveryHistogramMetric.DiscoveryTarget target, long millis) {
  }

  @Override
  public void observeDiscoverDataDependencies(DiscoveryHistogramMetric.Method method, long millis) {
  }

  @Override
  public void observe(DiscoveryHistogramMetric metric, double value) {
  }

  @Override
  public void incrementGridFieldDiscoveryDeferredRuleInputFallbackCounter() {
  }

  @Override
  public void incrementGridFieldDiscoveryLoopingFunctionFallbackCounter() {
  }

  @Override
  public void incrementGridFieldDiscoveryRecursiveRuleFallbackCounter() {
  }

  @Override
  public void incrementGridFieldDiscoveryReturningRuleRefFallbackCounter() {
  }

  @Override
  public void observe(ExpressionTransformationHistogramMetric metric, double value) {
  }

  @Override
  public void observeElapsedMillis(ExpressionTransformationHistogramMetric metric, long millis) {
  }

  @Override
  public void observe(LiteralObjectReferenceMetric metric, double seconds) {
  }

  /**
   * The default increment(metric) calls this with an amount of 1, and nothing happens.
   */
  @Override
  public void increment(EvaluationCounterMetric metric, long amount) {
  }
}
