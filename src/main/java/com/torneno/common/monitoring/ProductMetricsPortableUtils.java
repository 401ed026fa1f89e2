package com.torneno.common.monitoring;

import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

/**
 * Records product metrics through the recorder of the current evaluation environment.
 */
public final class ProductMetricsPortableUtils {

  private ProductMetricsPortableUtils() {
  }

  /** Counts one use of the metric; nothing happens when no recorder is configured. */
  public static void recordData(String metricName) {
    ProductMetricsRecorder recorder = EvaluationEnvironment.getProductMetricsRecorder();
    if (recorder != null) {
      recorder.recordProductMetricsDataWithCount(metricName, 1);
    }
  }

  public static void recordProductMetricIfTrue(boolean condition, String metricName) {
    if (condition) {
      recordData(metricName);
    }
  }
}
