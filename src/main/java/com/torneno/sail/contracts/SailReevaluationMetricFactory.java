package com.torneno.sail.contracts;

import com.torneno.core.monitoring.ReevaluationMetrics;

/**
 * Starts the metrics of one reevaluation.
 */
public interface SailReevaluationMetricFactory {

  ReevaluationMetrics.Snapshot createSnapshot(ReevaluationMetrics.Kind kind);
}
