package com.torneno.core.expr.monitoring;

/**
 * Records how long discovery takes and how often grid field discovery falls back to evaluation.
 */
public interface DiscoveryMetricsObserver {

  void observeDiscover(DiscoveryHistogramMetric.DiscoveryTarget target, long millis);

  void observeDiscoverDataDependencies(DiscoveryHistogramMetric.Method method, long millis);

  void observe(DiscoveryHistogramMetric metric, double value);

  void incrementGridFieldDiscoveryDeferredRuleInputFallbackCounter();

  void incrementGridFieldDiscoveryLoopingFunctionFallbackCounter();

  void incrementGridFieldDiscoveryRecursiveRuleFallbackCounter();

  void incrementGridFieldDiscoveryReturningRuleRefFallbackCounter();
}
