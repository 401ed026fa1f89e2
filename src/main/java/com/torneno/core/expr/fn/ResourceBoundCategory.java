package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;

import java.util.concurrent.TimeUnit;

/**
 * Whether evaluating a function or tree waits on input and output. Only IO-bound work is worth
 * running in parallel. Nodes whose category is unknown are timed, and what they turn out to be is
 * remembered per evaluation path.
 */
public enum ResourceBoundCategory {
  /** Being worked out; a cycle that meets it counts it as not IO bound. */
  CALCULATING(0),
  NON_IO_BOUND(1),
  UNKNOWN(2),
  IO_BOUND(3);

  /** An unknown node that takes longer than this is remembered as IO bound. */
  private static final long SLOW_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

  private final int weight;

  ResourceBoundCategory(int weight) {
    this.weight = weight;
  }

  /** The heavier of the two: a tree is as IO bound as its most IO-bound part. */
  public ResourceBoundCategory combine(ResourceBoundCategory other) {
    return other == null || other.weight <= weight ? this : other;
  }

  public boolean isParallelizable() {
    return this == IO_BOUND;
  }

  /** Remembers, for a node of unknown category, whether this evaluation of it was slow. */
  public static void determineIfResourceBoundCategoryShouldChange(TalsatraScriptContext context, long durationNanos,
      EvalPath path, ResourceBoundCategory category) {
    if (category == UNKNOWN && context != null && path != null) {
      context.updateDynamicResourceBoundCategory(durationNanos > SLOW_NANOS ? IO_BOUND : NON_IO_BOUND, path.hashCode());
    }
  }

  /** The category remembered for this path when the node's own is unknown. */
  public static ResourceBoundCategory getResourceBoundCategoryOrMemoized(TalsatraScriptContext context, EvalPath path,
      ResourceBoundCategory category) {
    if (category != UNKNOWN || context == null || path == null) {
      return category;
    }
    return context.getExistingDynamicResourceBoundCategory(path.hashCode()).orElse(UNKNOWN);
  }
}
