package com.torneno.core.expr;

import java.util.Arrays;

/**
 * Which of a node's children run in parallel. {@link #SERIAL} runs them all in order;
 * {@link #CHANGED} marks a memoized config that must be computed again.
 */
public final class SplitPointConfig {

  /** How the parallel children are run. */
  public enum ExecutionMode {
    SERIAL,
    /** The parallel children wait on input and output, so each gets its own thread. */
    IO
  }

  public static final SplitPointConfig SERIAL = new SplitPointConfig(ExecutionMode.SERIAL, new boolean[0]);
  public static final SplitPointConfig CHANGED = new SplitPointConfig(ExecutionMode.SERIAL, new boolean[0]);

  private final ExecutionMode executionMode;
  private final boolean[] parallel;
  private final int parallelCount;

  private SplitPointConfig(ExecutionMode executionMode, boolean[] parallel) {
    this.executionMode = executionMode;
    this.parallel = parallel;
    int count = 0;
    for (boolean p : parallel) {
      if (p) {
        count++;
      }
    }
    this.parallelCount = count;
  }

  /** Runs in parallel the children flagged true. */
  public static SplitPointConfig IO(boolean[] parallel) {
    return new SplitPointConfig(ExecutionMode.IO, parallel.clone());
  }

  public boolean isSerial() {
    return executionMode == ExecutionMode.SERIAL;
  }

  public boolean isParallel(int index) {
    return index < parallel.length && parallel[index];
  }

  public ExecutionMode getExecutionMode() {
    return executionMode;
  }

  /** The number of children run in parallel. */
  public int getParallelCount() {
    return parallelCount;
  }

  /** The number of children the config was computed for. */
  public int length() {
    return parallel.length;
  }

  @Override
  public String toString() {
    return this == CHANGED ? "CHANGED" : executionMode + Arrays.toString(parallel);
  }
}
