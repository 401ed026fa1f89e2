/*
 * Supplies default tuning values for evaluation: stack limits, thread counts, timeouts, logging
 * thresholds, cache and metrics settings, and latency targets. Every method is a default, so an
 * implementing class overrides only the settings it changes and inherits the rest. Most defaults
 * are fixed constants. The per-feature and per-key lookups return an empty Optional, false, or the
 * caller's own fallback, so callers must be ready to use their own value when nothing is
 * configured.
 */
package com.torneno.core.configuration;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public interface PortableSailConfiguration {

  default int getJavaStackLimit() {
    return Integer.MAX_VALUE;
  }
  default int getSailStackLimit() {
    return Integer.MAX_VALUE;
  }

  default int getThreadPoolSize() {
    return 10;
  }

  default int getFastEvaluationSplitPointThreshold() {
    return -1;
  }

  default int getSlowEvaluationSplitPointThreshold() {
    return Integer.MAX_VALUE;
  }

  /**
   * The value is in seconds, so 3600 is one hour.
   */
  default int getSlowEvaluationMaxLogThresholdInSeconds() {
    return 3600;
  }

  default int getLocalVariableValuesRowLimit() {
    return 500;
  }

  default int getPerEvaluationExcessiveThreadThreshold() {
    return 1000;
  }

  default int getPerEvaluationParallelEvalMaxThreads() {
    return 50;
  }

  default int getPerSplitPointExcessiveThreadThreshold() {
    return 50;
  }

  default int getPendingRuleRetryLimit() {
    return 5;
  }

  /**
   * This count is read in the unit given by getPendingRuleTimeoutUnit, so together the two
   * defaults mean 10 milliseconds.
   */
  default long getPendingRuleTimeout() {
    return 10L;
  }

  default TimeUnit getPendingRuleTimeoutUnit() {
    return TimeUnit.MILLISECONDS;
  }

  default boolean getDebuggerEnabled() {
    return true;
  }

  default long getSlowPluginsLogResultSizeThreshold() {
    return -1L;
  }

  default long getSlowPluginsLogThresholdMs() {
    return -1L;
  }

  default long getVariableHighMemoryWeightThreshold() {
    return 5000L;
  }

  default int getAllPluginsLogIntervalMs() {
    return -1;
  }

  default int getAllPluginsLogHeapPercentThreshold() {
    return -1;
  }

  default long getExpressionsAbortThreshold() {
    return 100000L;
  }

  default int getCodedEvalPathInterningMaxLength() {
    return -1;
  }

  /**
   * TimeUnit converts 12 hours to 12 × 3,600,000 = 43,200,000 milliseconds.
   */
  default long getSailContextExpirationInMillis() {
    return TimeUnit.HOURS.toMillis(12);
  }

  /**
   * One hour converts to 3,600,000 milliseconds.
   */
  default long getDatabaseContextCleanupIntervalInMillis() {
    return TimeUnit.HOURS.toMillis(1);
  }

  /**
   * An empty Optional means no cache size is configured for the given feature name.
   */
  default Optional<Integer> getMaxStatefulSailCacheSize(String portableSailFeatureName) {
    return Optional.empty();
  }

  default boolean hasConfig(String portableSailFeatureName, boolean defaultState) {
    return false;
  }

  default Optional<Integer> maxCacheSingleEntrySize(String key) {
    return Optional.empty();
  }

  /**
   * Hands back the caller's defaultValue unchanged, autoboxed from the primitive, so the default
   * result is never null.
   */
  default Boolean collectFullCacheMetrics(String key, boolean defaultValue) {
    return defaultValue;
  }

  default Set<String> getSailMetricsEndpoints() {
    return Collections.emptySet();
  }

  /** Target for max heap usage. */
  default Optional<Double> getTargetMaxHeapUsage() {
    return Optional.empty();
  }

  /** Target for max GC time. */
  default Optional<Double> getTargetMaxGCTime() {
    return Optional.empty();
  }

  default int getInteractiveEvaluationTimeoutInSeconds() {
    return 10;
  }

  /**
   * The non-interactive default of 30 seconds is three times the interactive default of 10.
   */
  default int getNoninteractiveEvaluationTimeoutInSeconds() {
    return 30;
  }

  default int getFunctionProductMetricRecordingPeriodMinutes() {
    return 60;
  }

  default int getHigherOrderLoopingMaxThreads() {
    return 3;
  }

  default int getHigherOrderLoopingIOThreshold() {
    return 2;
  }

  default int getHigherOrderLoopingSerialThreshold() {
    return 11;
  }

  default double getEvaluationMetricsSummarySamplingFactor() {
    return 1.0;
  }

  default int getEvaluationMetricsSummaryHeapPercentThreshold() {
    return -1;
  }

  default long getLatencyTargetMillis() {
    return 50L;
  }

  default long getLatencyThrottleLimitMillis() {
    return 5000L;
  }

}
