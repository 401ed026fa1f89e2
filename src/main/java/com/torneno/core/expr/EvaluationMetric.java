package com.torneno.core.expr;

import java.util.concurrent.atomic.LongAccumulator;

/**
 * The {@code EvaluationMetric} class is for tracking some evaluation-related metric,
 * by keeping track of its current total and maximum value (e.g. `evaluationMemoryWeight`).
 * <p>
 * This class is thread-safe and designed to handle concurrent increments and decrements
 * of the metric.
 */
public class EvaluationMetric {

  // y is passed in to the LongAccumulator
  private final LongAccumulator accumulator = new LongAccumulator( (x, y) -> Long.sum(x, y), 0);
  /**
   * Receives the running total after each increment, so it records the peak total, not the largest
   * single delta.
   */
  private final LongAccumulator max = new LongAccumulator( (x, y) -> Long.max(x, y), 0);

  public EvaluationMetric() {
  }

  /**
   * Increments the metric by the specified delta (a non-negative value).
   * The method returns the new total.
   *
   * @param delta the non-negative increment value
   * @return the new total of this metric
   * @throws IllegalArgumentException if delta is negative
   */
  public long increment(long delta) {

    if (delta < 0) {
      throw new IllegalArgumentException("increment delta must be non-negative: " + delta);
    }

    // The accumulate and the following get are not atomic together. Under concurrent calls, the
    // returned total can include other threads' deltas.
    accumulator.accumulate(delta);

    long current = accumulator.get();

    max.accumulate(current);

    return current;
  }

  /**
   * Decrements the metric by the specified delta (a non-negative value).
   *
   * @param delta the non-negative decrement value
   * @throws IllegalArgumentException if delta is negative
   */
  public void decrement(long delta) {

    if (delta < 0) {
      throw new IllegalArgumentException("decrement delta must be non-negative: " + delta);
    }

    // Decrements never lower max. Nothing stops the total from dropping below zero if decrements
    // exceed increments.
    accumulator.accumulate(delta * -1);
  }

  /**
   * Returns the current metric value
   *
   * @return the current metric value
   */
  public long getCurrent() {

    return accumulator.get();
  }

  /**
   * Returns the max observed metric over the lifetime of this class.
   *
   * @return the max observed metric
   */
  public long getMax() {

    return max.get();
  }
}
