package com.torneno.core.evaluationstatus;

import com.torneno.core.expr.TalsatraScriptContextTop;

import java.util.List;

/**
 * Contains the set of API calls available to toggle evaluation tracking on and off as well as retrieving snapshots
 * of the evaluations which are currently running and available for monitoring.
 */
public interface EvaluationStatusService {
  /**
   * Starts the general tracking of evaluations and returns an identifier associated with the evaluation context.
   */
  String startEvaluation(TalsatraScriptContextTop context, SailEndpointData endpointData);

  /**
   * Stops the tracking of a specific evaluation.
   */
  void stopEvaluation(String id);

  /**
   * Clears all {@link EvaluationStatus}es currently being tracked in this service.
   */
  void clearEvaluations();

  /**
   * Updates the latest evaluation status for a monitored evaluation.
   */
  void update(String id, SailEndpointData endpointData);

  /**
   * Returns a list of status summary snapshots for each evaluation currently being tracked.
   */
  List<ESSummarySnapshot> getSummarySnapshots();

  /**
   * Returns a list of {@link ESParallelSnapshot}s for each evaluation currently being tracked.
   */
  List<ESParallelSnapshot> getParallelSnapshots();

  /**
   * Returns a list of {@link ESAsyncSnapshot}s for each evaluation currently being tracked.
   */
  List<ESAsyncSnapshot> getAsyncSnapshots();

  /**
   * Returns a {@link ESMemorySnapshot} for a given evaluation.
   */
  ESMemorySnapshot getMemorySnapshot(String id);

  /**
   * Returns a {@link ESCpuSnapshot} for a given evaluation.
   */
  ESCpuSnapshot getCpuSnapshot(String id);

  /**
   * Returns {@link EvaluationTimeoutStatus} for a given evaluation.
   */
  EvaluationTimeoutStatus getEvaluationTimeoutStatus(String id);

  /**
   * Returns the identifier of a tracked evaluation via its TalsatraScriptContext ID.
   */
  String getEsIdByContextId(Long evaluationContextId);

  /**
   * Logs a summary of the tracked evaluations' memory usage.
   */
  void logMemorySummary(int numLines);

  /**
   * Logs a detailed report of an evaluation's memory tracking data.
   */
  void logMemoryDetails(ESSummarySnapshot summarySnapshot, ESMemorySnapshot memorySnapshot, int numLines);
}
