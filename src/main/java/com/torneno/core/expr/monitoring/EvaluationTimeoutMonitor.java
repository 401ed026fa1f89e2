package com.torneno.core.expr.monitoring;

import com.torneno.core.evaluationstatus.EvaluationTimeoutStatus;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.util.TemporalWrapper;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

/**
 * Stops evaluations that run longer than allowed. Checks are cheap but not free, so unless forced
 * they are made at most once per check interval.
 */
public class EvaluationTimeoutMonitor {

  /** How long an evaluation may run. */
  static final long TIMEOUT_MILLIS = 5 * 60 * 1000L;

  /** The least time between two checks that are not forced. */
  static final long CHECK_INTERVAL_MILLIS = 1000L;

  private final IllegalStatesMetricsObserver observer;
  private final TemporalWrapper clock;
  private volatile long lastCheckMillis = Long.MIN_VALUE;

  public EvaluationTimeoutMonitor(IllegalStatesMetricsObserver observer, TemporalWrapper clock) {
    this.observer = observer;
    this.clock = clock;
  }

  /** Throws when the evaluation has run past the timeout. */
  public void check(EvaluationTimeoutStatus status, boolean forced, String esId, CallSiteInfo callSiteInfo) {
    long now = clock.currentTimeMillis();
    if (!forced && lastCheckMillis != Long.MIN_VALUE && now - lastCheckMillis < CHECK_INTERVAL_MILLIS) {
      return;
    }
    lastCheckMillis = now;
    long elapsed = status.getElapsedMillis();
    if (elapsed > TIMEOUT_MILLIS) {
      observer.observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, callSiteInfo,
          "evaluation " + esId + " timed out after " + elapsed + " ms");
      throw new ExpressionRuntimeException(ErrorCode.EXPRESSION_ERROR,
          "The evaluation " + esId + " (" + status.getEvaluationType() + ") timed out after " + elapsed + " ms");
    }
  }
}
