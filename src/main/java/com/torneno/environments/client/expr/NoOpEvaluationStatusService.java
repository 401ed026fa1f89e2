/*
 * Gives the evaluation-status service a client form with no state. Each method returns null or an
 * empty list, or does nothing, whatever ids or data it is given. Callers must therefore handle a
 * null evaluation id and null snapshots. Because startEvaluation never produces an id, stop,
 * update and the snapshot lookups have nothing to find.
 */
package com.torneno.environments.client.expr;

import com.torneno.core.evaluationstatus.ESAsyncSnapshot;
import com.torneno.core.evaluationstatus.ESCpuSnapshot;
import com.torneno.core.evaluationstatus.ESMemorySnapshot;
import com.torneno.core.evaluationstatus.ESParallelSnapshot;
import com.torneno.core.evaluationstatus.ESSummarySnapshot;
import com.torneno.core.evaluationstatus.EvaluationStatusService;
import com.torneno.core.evaluationstatus.EvaluationTimeoutStatus;
import com.torneno.core.evaluationstatus.SailEndpointData;
import com.torneno.core.expr.TalsatraScriptContextTop;

import java.util.Collections;
import java.util.List;

/**
 * The client tracks no evaluations: nothing is started, so no evaluation has an id or a snapshot.
 */
public class NoOpEvaluationStatusService implements EvaluationStatusService {

  @Override
  public String startEvaluation(TalsatraScriptContextTop context, SailEndpointData endpointData) {
    // The null id that comes back is what later calls get as their id. They ignore it as they
    // ignore any other id.
    return null;
  }

  @Override
  public void stopEvaluation(String id) {
    // nothing was started
  }

  @Override
  public void clearEvaluations() {
    // nothing was started
  }

  @Override
  public void update(String id, SailEndpointData endpointData) {
    // nothing was started
  }

  @Override
  public List<ESSummarySnapshot> getSummarySnapshots() {
    // Collections.emptyList() is immutable, so a caller that adds to the returned list gets an
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public List<ESParallelSnapshot> getParallelSnapshots() {
    return Collections.emptyList();
  }

  @Override
  public List<ESAsyncSnapshot> getAsyncSnapshots() {
    return Collections.emptyList();
  }

  @Override
  public ESMemorySnapshot getMemorySnapshot(String id) {
    // Null comes back rather than an empty snapshot, so anything that reads memory figures must
    // check for null first.
    return null;
  }

  @Override
  public ESCpuSnapshot getCpuSnapshot(String id) {
    return null;
  }

  @Override
  public EvaluationTimeoutStatus getEvaluationTimeoutStatus(String id) {
    return null;
  }

  @Override
  public String getEsIdByContextId(Long evaluationContextId) {
    return null;
  }

  /**
   * The line count is ignored and nothing is logged.
   */
  @Override
  public void logMemorySummary(int numLines) {
    // nothing was started
  }

  @Override
  public void logMemoryDetails(ESSummarySnapshot summarySnapshot, ESMemorySnapshot memorySnapshot, int numLines) {
    // nothing was started
  }
}
