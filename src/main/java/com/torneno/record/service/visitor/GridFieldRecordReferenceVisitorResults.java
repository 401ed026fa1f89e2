package com.torneno.record.service.visitor;

/**
 * What a grid field's record reference discovery found, shared by all the visitors of one walk. A
 * failed status means the walk met something it cannot follow and the caller must fall back.
 */
public class GridFieldRecordReferenceVisitorResults {

  private final RecordReferenceVisitorResults results = new RecordReferenceVisitorResults();
  private boolean failedStatus;

  public RecordReferenceVisitorResults getResults() {
    return results;
  }

  public boolean getFailedStatus() {
    return failedStatus;
  }

  public void setFailedStatus(boolean failedStatus) {
    this.failedStatus = failedStatus;
  }
}
