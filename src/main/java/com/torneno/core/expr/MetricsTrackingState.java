package com.torneno.core.expr;

/**
 * Whether the timings of a scheduled child are tracked (literals are not).
 */
public enum MetricsTrackingState {
  ON,
  OFF
}
