package com.torneno.core.evaluationstatus;

/**
 * A snapshot of the memory an evaluation holds.
 */
public class ESMemorySnapshot extends EvaluationStatusSnapshot {

  public ESMemorySnapshot(EvaluationStatus status, long secondsSinceEpoch) {
    super(status, secondsSinceEpoch);
  }
}
