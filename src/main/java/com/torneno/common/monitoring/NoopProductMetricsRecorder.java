package com.torneno.common.monitoring;

/**
 * The recorder used where product metrics are not collected (offline): counts nothing.
 */
public final class NoopProductMetricsRecorder implements ProductMetricsRecorder {

  @Override
  public void recordProductMetricsDataWithCount(String metricName, int count) {
  }
}
