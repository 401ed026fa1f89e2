package com.torneno.core.expr;

import java.util.concurrent.atomic.LongAccumulator;

/**
 * The {@code EvaluationThreadMetric} class is for tracking metrics regarding threaded
 * evaluation: the accumulated count and the largest single count recorded.
 * The metrics provided by this class track instances of restricted resources such as
 * the number of threads being created to parallelize evaluation.
 */
public class EvaluationThreadMetric {
  // y is passed in to the LongAccumulator
  private final LongAccumulator accumulator = new LongAccumulator( (x, y) -> Long.sum(x, y), 0);
  private final LongAccumulator max = new LongAccumulator( (x, y) -> Long.max(x, y), 0);

  public EvaluationThreadMetric() {
    
  }

  /**
   * @param count the new count of resources that were created
   * @throws IllegalArgumentException if count is negative
   */
  public void increment(long count) {

    if (count < 0) {
      throw new IllegalArgumentException("increment count must be non-negative: " + count);
    }

    // Accumulate the count given and use the given count directly for the max
    accumulator.accumulate(count);
    // Unlike EvaluationMetric, max gets the single count, not the running total. There is no
    // decrement, so the current value only grows.
    max.accumulate(count);
  }

  /**
   * @return the current metric value
   */
  public long getCurrent() {

    return accumulator.get();
  }

  /**
   * @return the max observed metric over the lifetime of this class
   */
  public long getMax() {

    return max.get();
  }
}
