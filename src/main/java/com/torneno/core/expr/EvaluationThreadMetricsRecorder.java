package com.torneno.core.expr;

import com.torneno.core.expr.monitoring.CallSiteInfo;

/**
 * Records metrics about asynchronous and parallel threads used during evaluation.
 */
public interface EvaluationThreadMetricsRecorder {

  /**
   * Track the latency the async threads observed.
   * 
   * @param latency aggregated wait time by child threads.
   */
  void recordAsyncLatency(long latency);

  /**
   * Called every time async evaluation reverts to sync because of a cache exception.
   */
  void recordAsyncRevertToSyncDueToCacheException();

  /**
   * Called every time that a new thread is started to parallelize an evaluation that would
   * normally not be parallelized.
   * 
   */
  void recordAsyncThread();

  /**
   * Called every time that evaluation goes serial on a per-child level to ensure that spawning threads
   * for children does not overwhelm the system.
   */
  void recordAsyncThreadRevertToSerial();

  /**
   * Track future parallel evaluation.
   * 
   * @param wallTimeMs time used by parallel threads to get work done.
   */
  void recordParallelFutureEvaluationMs(long wallTimeMs);

  /**
   * Called every time that evaluation goes serial on a per-child level meaning that the
   * number of parallel threads per instance has been exceeded.
   * 
   */
  void recordParallelRevertToSerial();

  /**
   * Sum and track the latency experienced waiting for the last parallel execution to finish from when
   * the overall evaluation ends.
   * 
   * @param latency the time taken in ms.
   */
  void recordParallelThreadLatencyMs(long latency);

  /**
   * Track how many threads are being used for parallelizing an instance of evaluation and invoker
   * context information for logging.
   * 
   * @param numThreads the number of threads created for this parallel evaluation invocation.
   * @param callSiteInfo information about what Tree ID called;
   */
  void recordParallelThreads(int numThreads, CallSiteInfo callSiteInfo);

  /**
   * Track how long the parent thread that waits for child parallel threads to finish.
   * 
   * @param waitMs time to perform the wait operation.
   */
  void recordParentWaitMs(long waitMs);

  /**
   * Track events where the parent thread waits for the children (parallel evaluations) to finish.
   */
  void recordParallelWaitInstance();

  /**
   * Track events where the parent thread is doing successful parallel work.
   */
  void recordParallelWorkInstance();
}
