package com.torneno.common.monitoring;

/**
 * Measures the time since it was made.
 */
public final class Stopwatch {

  private final long startNanos = System.nanoTime();

  public long measureNanos() {
    return System.nanoTime() - startNanos;
  }

  public long measureMillis() {
    return measureNanos() / 1_000_000L;
  }
}
