package com.torneno.core.evaluationstatus;

/**
 * A snapshot of the processor time of an evaluation.
 */
public class ESCpuSnapshot extends EvaluationStatusSnapshot {

  public ESCpuSnapshot(EvaluationStatus status, long secondsSinceEpoch) {
    super(status, secondsSinceEpoch);
  }
}
