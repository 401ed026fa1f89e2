package com.torneno.core.evaluationstatus;

import com.torneno.core.expr.EvaluationThreadMetric;
import com.torneno.core.expr.PerEvaluationEvaluationMetrics;
import com.torneno.tracing.SafeTracer;

import java.util.function.Function;

/**
 *  Represents a concrete implementation of a {@link EvaluationStatusSnapshot} where async evaluation metrics
 *  can be easily accessed.
 */
public class ESAsyncSnapshot extends EvaluationStatusSnapshot {
  private final EvaluationThreadMetric asyncThreadsCount;
  private final EvaluationThreadMetric asyncThreadLatencyMs;
  private final EvaluationThreadMetric asyncRevertToSerialCount;
  private final EvaluationThreadMetric asyncRevertToSyncDueToCacheException;

  public ESAsyncSnapshot(EvaluationStatus status, long secondsSinceEpoch) {
    super(status, secondsSinceEpoch);
    // The cast assumes the context holds per-evaluation metrics; if the context has no metrics,
    // construction fails with a NullPointerException.
    PerEvaluationEvaluationMetrics metrics = status.getContext()
        .getEvaluationMetrics()
        .orElseThrow(() -> new NullPointerException());
    // The metric objects themselves are kept, and each getter calls getCurrent() when it is
    // invoked rather than at construction.
    this.asyncThreadsCount = metrics.getAsyncThreadsCount();
    this.asyncThreadLatencyMs = metrics.getAsyncLatencyMs();
    this.asyncRevertToSerialCount = metrics.getAsyncThreadRevertToSerialCount();
    this.asyncRevertToSyncDueToCacheException = metrics.getAsyncRevertToSyncDueToCacheException();
  }

  /** Returns the async threads used in this evaluation. */
  public long getAsyncThreadsCount() {
    return this.asyncThreadsCount.getCurrent();
  }

  /** Returns amount of time spent performing async functions in this evaluation. */
  public long getAsyncLatencyMs() {
    return this.asyncThreadLatencyMs.getCurrent();
  }

  /** Returns amount of times async revert to serial occured. */
  public long getAsyncRevertToSerialCount() {
    return this.asyncRevertToSerialCount.getCurrent();
  }

  /** Returns amount of times async reverted to sync due to a cache exception. */
  public long getAsyncRevertToSyncDueToCacheException() {
    return this.asyncRevertToSyncDueToCacheException.getCurrent();
  }

  /**
   * Contains the list of allowed tags and their values relating to async evaluation metrics.
   */
  enum EvaluationTag {
    ASYNC_THREADS_TOTAL("async.threads.total", ESAsyncSnapshot::getAsyncThreadsCount),
    ASYNC_LATENCY("async.latency.ms", ESAsyncSnapshot::getAsyncLatencyMs),
    ASYNC_REVERT_TO_SERIAL_COUNT("async.serial.revert.count", ESAsyncSnapshot::getAsyncRevertToSerialCount),
    ASYNC_REVERT_TO_SYNC_DUE_TO_CACHE_EXCEPTION_COUNT("async.revert.sync.cacheException.count", ESAsyncSnapshot::getAsyncRevertToSyncDueToCacheException);

    private final String tag;
    private final Function<ESAsyncSnapshot, Long> valueGetter;

    EvaluationTag(String tag, Function<ESAsyncSnapshot, Long> valueGetter) {
      this.tag = tag;
      this.valueGetter = valueGetter;
    }

    /**
     * Adds the key and value of the async metric to the current span via the {@link SafeTracer}
     * interface, if the value is positive.
     */
    public void tagSpanWithValue(SafeTracer safeTracer, ESAsyncSnapshot snapshot) {
      // Zero and negative values are skipped, so a span only carries the async metrics that
      // actually occurred in the evaluation.
      long value = valueGetter.apply(snapshot);
      if(value > 0) {
        safeTracer.setTag(this.tag, value);
      }
    }

    @Override
    public String toString() {
      // The tag key is returned rather than the constant name. For example, ASYNC_LATENCY prints
      // as "async.latency.ms".
      return tag;
    }
  }
}
