package com.torneno.core.expr.fn.looping;

/**
 * The state of nested parallel evaluation of higher-order (looping) functions: how many parallel
 * levels are nested ({@link #getDepth()}) and how many evaluations may run at once across all of
 * them ({@link #getBloom()}, the product of each level's parallel width). Immutable.
 */
public final class HofParallelState {
  private final int depth;
  private final long bloom;

  private HofParallelState(int depth, long bloom) {
    this.depth = depth;
    this.bloom = bloom;
  }

  /** The state of a first parallel level running {@code width} evaluations at once. */
  public static HofParallelState initial(int width) {
    return new HofParallelState(1, Math.max(1, width));
  }

  /** The state of a parallel level nested in this one, running {@code width} at once. */
  public HofParallelState nest(int width) {
    long w = Math.max(1, width);
    long b = bloom > Long.MAX_VALUE / w ? Long.MAX_VALUE : bloom * w;
    return new HofParallelState(depth + 1, b);
  }

  public int getDepth() {
    return depth;
  }

  public long getBloom() {
    return bloom;
  }

  @Override
  public String toString() {
    return "HofParallelState[depth=" + depth + ", bloom=" + bloom + "]";
  }
}
