package com.torneno.core.expr.portable;

import com.torneno.core.monitoring.ExpressionLoggingData;

/**
 * Receives a record of each logged evaluation (rule or function, timing, caller) where the
 * environment keeps such a log.
 */
public interface LogRecorder {
  /**
   * Whether this environment keeps the log at all; evaluations skip collecting data otherwise.
   */
  boolean isLogRecorderSupported();

  void recordData(ExpressionLoggingData data);
}
