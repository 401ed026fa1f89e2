package com.torneno.core.expr.portable.performance;

/**
 * One timed section, begun by a {@link PerformanceMonitor} and ended by {@link #end()}.
 */
public interface Measurement {
  void end();
}
