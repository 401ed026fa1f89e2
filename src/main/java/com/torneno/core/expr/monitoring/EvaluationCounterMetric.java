/*
 * Names the counters evaluation increments, each about coded strings of evaluation paths.
 */
package com.torneno.core.expr.monitoring;

/**
 * Counts kept during evaluation.
 */
public enum EvaluationCounterMetric {
  EVAL_PATH_CODED_STRING_INTERNED,
  EVAL_PATH_CODED_STRING_INTERNED_LENGTH,
  EVAL_PATH_CODED_STRING_NOT_INTERNED,
  EVAL_PATH_CODED_STRING_INELIGIBLE
}
