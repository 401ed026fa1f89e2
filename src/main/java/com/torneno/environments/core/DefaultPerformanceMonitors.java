/*
 * Hands out two monitors, one for parsing and one for function calls. Each monitor is created once
 * and shared by every caller. Beginning a measurement captures a start time. Calling the returned
 * measurement's single method logs the elapsed time at trace level, so nothing appears unless that
 * level is enabled.
 */
package com.torneno.environments.core;

import com.torneno.core.expr.portable.performance.Measurement;
import com.torneno.core.expr.portable.performance.PerformanceMonitor;
import com.torneno.core.expr.portable.performance.PerformanceMonitors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Times parsing and function calls and writes each section's duration to the trace log.
 */
public class DefaultPerformanceMonitors implements PerformanceMonitors {
  private static final Logger LOG = LoggerFactory.getLogger(DefaultPerformanceMonitors.class);

  private final PerformanceMonitor parsePerformanceMonitor = new LoggingPerformanceMonitor("parse");
  private final PerformanceMonitor functionPerformanceMonitor = new LoggingPerformanceMonitor("function");

  @Override
  public PerformanceMonitor getParsePerformanceMonitor() {
    return parsePerformanceMonitor;
  }

  @Override
  public PerformanceMonitor getFunctionPerformanceMonitor() {
    return functionPerformanceMonitor;
  }

  private static final class LoggingPerformanceMonitor implements PerformanceMonitor {
    private final String kind;

    LoggingPerformanceMonitor(String kind) {
      this.kind = kind;
    }

    @Override
    public Measurement begin() {
      return begin(null);
    }

    @Override
    public Measurement begin(String label) {
      // The start time is captured per call, so several measurements from one monitor can overlap
      // without sharing state. Example: a measurement begun at 5,000,000 ns and ended at 5,750,900
      // ns logs 750 us, because the integer division drops the part below one microsecond.
      final long start = System.nanoTime();
      return () -> LOG.trace("{} {} took {} us", kind, label == null ? "" : label, (System.nanoTime() - start) / 1000);
    }
  }
}
