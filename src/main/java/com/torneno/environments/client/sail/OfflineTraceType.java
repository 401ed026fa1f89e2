package com.torneno.environments.client.sail;

/**
 * The traced steps of offline form evaluation; the trace name is what the trace is reported as.
 */
public enum OfflineTraceType {
  REEVALUATE("sailEvaluator_reevaluate");

  private final String traceName;

  OfflineTraceType(String traceName) {
    this.traceName = traceName;
  }

  public String getTraceName() {
    return traceName;
  }
}
