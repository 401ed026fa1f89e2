package com.torneno.core.evaluationstatus;

import com.torneno.core.expr.EvaluationThreadMetric;
import com.torneno.core.expr.PerEvaluationEvaluationMetrics;
import com.torneno.tracing.SafeTracer;

import java.util.function.Function;

/**
 *  Represents a concrete implementation of a {@link EvaluationStatusSnapshot} where parallel evaluation metrics
 *  can be easily accessed.
 */
public class ESParallelSnapshot extends EvaluationStatusSnapshot {
  private final EvaluationThreadMetric threadsCount;
  private final EvaluationThreadMetric futureEvaluationMillis;
  private final EvaluationThreadMetric parentWaitMillis;
  private final EvaluationThreadMetric latencyMs;
  private final EvaluationThreadMetric revertToSerialCount;
  private final EvaluationThreadMetric waitInstances;
  private final EvaluationThreadMetric workInstances;

  public ESParallelSnapshot(EvaluationStatus status, long secondsSinceEpoch) {
    super(status, secondsSinceEpoch);
    // The cast assumes the context holds per-evaluation metrics; if the context has no metrics,
    // construction fails with a NullPointerException.
    PerEvaluationEvaluationMetrics metrics = status.getContext()
        .getEvaluationMetrics()
        .orElseThrow(() -> new NullPointerException());
    // threadsCount backs two values: getMax() gives the per-split-point maximum and getCurrent()
    // gives the evaluation total.
    this.threadsCount = metrics.getParallelThreadsCount();
    this.futureEvaluationMillis = metrics.getParallelEvaluationMillis();
    this.parentWaitMillis = metrics.getParentWaitMillis();
    this.latencyMs = metrics.getParallelLatencyMs();
    this.revertToSerialCount = metrics.getParallelThreadRevertToSerialCount();
    this.waitInstances = metrics.getParallelWaitInstances();
    this.workInstances = metrics.getParallelWorkInstances();
  }

  /** Returns the maximum concurrent parallel threads that were used in a single split point . */
  public long getMaxPerSplitpointParallelThreads() { return this.threadsCount.getMax(); }

  /** Returns the total parallel threads that were used in this evaluation. */
  public long getTotalParallelThreads() {
    return this.threadsCount.getCurrent();
  }

  /** Returns amount of time futures spent on the executor. */
  public long getFutureEvaluationMillis() {
    return this.futureEvaluationMillis.getCurrent();
  }

  /** Returns amount of time parent thread spent being blocked on the executor */
  public long getParentWaitMillis() {
    return this.parentWaitMillis.getCurrent();
  }

  /** Returns amount of wait instances occured in this evaluation. */
  public long getWaitInstances() {
    return this.waitInstances.getCurrent();
  }

  /** Returns amount of work instances occured in this evaluation. */
  public long getWorkInstances() {
    return this.workInstances.getCurrent();
  }

  /** Returns amount of time spent performing parallel functions in this evaluation. */
  public long getLatencyMs() {
    return this.latencyMs.getCurrent();
  }

  /** Returns amount of times parallel revert to serial occured. */
  public long getRevertToSerialCount() {
    return this.revertToSerialCount.getCurrent();
  }

  /**
   * Contains the list of allowed tags and their values relating to parallel evaluation metrics.
   */
  enum EvaluationTag {
    /**
     * Only the getters listed here are written to spans. A new metric needs both a getter and a
     * constant whose getter returns a long.
     */
    PARALLEL_THREADS_MAX("parallel.threads.splitpoint.max", ESParallelSnapshot::getMaxPerSplitpointParallelThreads),
    PARALLEL_THREADS_TOTAL("parallel.threads.total", ESParallelSnapshot::getTotalParallelThreads),
    TOTAL_PARALLEL_EVALUATION_MILLIS("parallel.future.evaluation.ms", ESParallelSnapshot::getFutureEvaluationMillis),
    PARENT_WAIT_TIME_MILLIS("parallel.parent.wait.ms", ESParallelSnapshot::getParentWaitMillis),
    PARALLEL_LATENCY("parallel.latency.ms", ESParallelSnapshot::getLatencyMs),
    PARALLEL_REVERT_TO_SERIAL_COUNT("parallel.serial.revert.count", ESParallelSnapshot::getRevertToSerialCount);

    private final String tag;
    private final Function<ESParallelSnapshot, Long> valueGetter;

    EvaluationTag(String tag, Function<ESParallelSnapshot, Long> valueGetter) {
      this.tag = tag;
      this.valueGetter = valueGetter;
    }

    /**
     * Adds the key and value of the parallel metric to the current span via the {@link SafeTracer}
     * interface, if the value is positive.
     */
    public void tagSpanWithValue(SafeTracer safeTracer, ESParallelSnapshot snapshot) {
      // Zero and negative values are skipped, so a span only carries the parallel metrics that
      // actually occurred in the evaluation.
      long value = valueGetter.apply(snapshot);
      if(value > 0) {
        safeTracer.setTag(this.tag, value);
      }
    }

    @Override
    public String toString() {
      // The tag key is returned rather than the constant name. For example, PARALLEL_LATENCY
      // prints as "parallel.latency.ms".
      return tag;
    }
  }
}
