package com.torneno.core.expr.portable.performance;

/**
 * Times sections of work of one kind (parsing, function calls).
 */
public interface PerformanceMonitor {
  Measurement begin();

  /**
   * A timed section labelled with what is being done, such as a function's name.
   */
  Measurement begin(String label);
}
