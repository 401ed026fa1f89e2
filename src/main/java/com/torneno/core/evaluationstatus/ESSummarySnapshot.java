package com.torneno.core.evaluationstatus;

/**
 * A snapshot of the summary of an evaluation.
 */
public class ESSummarySnapshot extends EvaluationStatusSnapshot {

  public ESSummarySnapshot(EvaluationStatus status, long secondsSinceEpoch) {
    super(status, secondsSinceEpoch);
  }
}
