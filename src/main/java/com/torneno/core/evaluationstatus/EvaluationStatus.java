/*
 * Holds one tracked evaluation. Its id, context and start time are fixed at construction, while
 * the endpoint data can be swapped later. Snapshots and timeout statuses read the endpoint data
 * from here.
 */
package com.torneno.core.evaluationstatus;

import com.torneno.core.expr.TalsatraScriptContextTop;

/**
 * A running evaluation as the status service tracks it: its context and the endpoint it serves.
 */
public class EvaluationStatus {

  private final String id;
  private final TalsatraScriptContextTop context;
  private final long startMillis;
  /**
   * Volatile so that a replacement set on one thread is seen by readers on other threads without
   * locking.
   */
  private volatile SailEndpointData endpointData;

  public EvaluationStatus(String id, TalsatraScriptContextTop context, SailEndpointData endpointData, long startMillis) {
    this.id = id;
    this.context = context;
    this.endpointData = endpointData;
    this.startMillis = startMillis;
  }

  public String getId() {
    return id;
  }

  public TalsatraScriptContextTop getContext() {
    return context;
  }

  public long getStartMillis() {
    return startMillis;
  }

  public SailEndpointData getEndpointData() {
    return endpointData;
  }

  public void setEndpointData(SailEndpointData endpointData) {
    this.endpointData = endpointData;
  }
}
