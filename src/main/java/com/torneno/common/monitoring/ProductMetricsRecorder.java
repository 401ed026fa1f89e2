package com.torneno.common.monitoring;

/**
 * Counts how product features are used, by metric name.
 */
public interface ProductMetricsRecorder {

  void recordProductMetricsDataWithCount(String metricName, int count);
}
