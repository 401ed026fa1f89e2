package com.torneno.sail.async;

/**
 * Tells whether asynchronous evaluations started by an interface have finished.
 */
public interface AsyncEvaluationCompletionStatusService {

  /** Whether any of the tasks, by id, has completed. */
  boolean anyAsyncTaskCompleted(String[] taskIds);
}
