/*
 * Copies an evaluation's id and current endpoint data, with a time in seconds that the caller
 * gives. A later setEndpointData on the status does not change a snapshot that already exists.
 * Each endpoint getter has a fallback for when no endpoint data was captured: the type becomes
 * UNKNOWN and each id becomes null.
 */
package com.torneno.core.evaluationstatus;

/**
 * What an evaluation looked like at one moment.
 */
public abstract class EvaluationStatusSnapshot {

  private final String id;
  private final SailEndpointData endpointData;
  private final long secondsSinceEpoch;

  protected EvaluationStatusSnapshot(EvaluationStatus status, long secondsSinceEpoch) {
    this.id = status.getId();
    this.endpointData = status.getEndpointData();
    this.secondsSinceEpoch = secondsSinceEpoch;
  }

  public String getId() {
    return id;
  }

  public long getSecondsSinceEpoch() {
    return secondsSinceEpoch;
  }

  public EvaluationType getEvaluationType() {
    // UNKNOWN rather than null, so callers can use the type, such as its log name, without a null
    // check.
    return endpointData == null ? EvaluationType.UNKNOWN : endpointData.getEvaluationType();
  }

  public String getObjectUuid() {
    return endpointData == null ? null : endpointData.getObjectUuid();
  }

  public String getRecordInstanceId() {
    return endpointData == null ? null : endpointData.getRecordInstanceId();
  }

  public String getRecordViewStub() {
    return endpointData == null ? null : endpointData.getRecordViewStub();
  }

  public String getProcessId() {
    return endpointData == null ? null : endpointData.getProcessId();
  }

  public String getTaskId() {
    return endpointData == null ? null : endpointData.getTaskId();
  }
}
