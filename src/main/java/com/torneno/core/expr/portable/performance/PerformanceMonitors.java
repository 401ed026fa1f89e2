package com.torneno.core.expr.portable.performance;

/**
 * The performance monitors of an environment.
 */
public interface PerformanceMonitors {
  PerformanceMonitor getParsePerformanceMonitor();

  PerformanceMonitor getFunctionPerformanceMonitor();
}
