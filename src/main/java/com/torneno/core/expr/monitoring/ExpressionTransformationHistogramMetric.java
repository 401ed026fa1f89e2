package com.torneno.core.expr.monitoring;

/**
 * Sizes and timings of turning expressions between their display and stored forms.
 */
public enum ExpressionTransformationHistogramMetric {
  DISPLAY_LENGTH,
  STORED_LENGTH,
  TO_STORAGE_GROWTH_PERCENTAGE,
  TO_DISPLAY_ELAPSED_SECONDS,
  TO_STORED_ELAPSED_SECONDS,
  TO_STORED_LEX_ELAPSED_SECONDS
}
