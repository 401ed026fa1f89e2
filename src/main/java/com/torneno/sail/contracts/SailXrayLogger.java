package com.torneno.sail.contracts;

import com.torneno.core.evaluationstatus.SailEndpointData;

/**
 * Told what happens in the evaluations of an interface, for tracing.
 */
public interface SailXrayLogger {

  enum OfflineFormSubmissionResult {
    SUCCEEDED,
    VALIDATION_FAILURE
  }

  /** The endpoint the evaluations serve. */
  SailEndpointData getSailEndpointData();

  void notifyInitialLoad();

  void notifySubmission();

  /** The number of offline updates evaluated together in one reevaluation. */
  void notifyOfflineEvaluationCount(int count);

  void notifyOfflineFormSubmission(OfflineFormSubmissionResult result);
}
