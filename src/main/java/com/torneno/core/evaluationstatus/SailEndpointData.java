package com.torneno.core.evaluationstatus;

/**
 * The endpoint an evaluation serves: its kind, and the design object, record, process or task it
 * belongs to (each null when it does not apply).
 */
public class SailEndpointData {

  private final EvaluationType evaluationType;
  private final String objectUuid;
  private final String recordInstanceId;
  private final String recordViewStub;
  private final String processId;
  private final String taskId;

  public SailEndpointData(EvaluationType evaluationType, String objectUuid, String recordInstanceId, String recordViewStub,
      String processId, String taskId) {
    this.evaluationType = evaluationType;
    this.objectUuid = objectUuid;
    this.recordInstanceId = recordInstanceId;
    this.recordViewStub = recordViewStub;
    this.processId = processId;
    this.taskId = taskId;
  }

  public EvaluationType getEvaluationType() {
    return evaluationType;
  }

  public String getObjectUuid() {
    return objectUuid;
  }

  public String getRecordInstanceId() {
    return recordInstanceId;
  }

  public String getRecordViewStub() {
    return recordViewStub;
  }

  public String getProcessId() {
    return processId;
  }

  public String getTaskId() {
    return taskId;
  }
}
