/*
 * Reports one evaluation's endpoint type (UNKNOWN without endpoint data) and its running time,
 * both read live from the status.
 */
package com.torneno.core.evaluationstatus;

/**
 * How long an evaluation has run, for the timeout monitor.
 */
public class EvaluationTimeoutStatus {

  private final EvaluationStatus status;

  public EvaluationTimeoutStatus(EvaluationStatus status) {
    this.status = status;
  }

  public EvaluationType getEvaluationType() {
    SailEndpointData endpointData = status.getEndpointData();
    return endpointData == null ? EvaluationType.UNKNOWN : endpointData.getEvaluationType();
  }

  public long getElapsedMillis() {
    // Recomputed against the wall clock on every call, so successive calls return growing values.
    return System.currentTimeMillis() - status.getStartMillis();
  }
}
