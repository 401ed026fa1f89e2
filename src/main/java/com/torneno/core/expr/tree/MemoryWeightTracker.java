package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationMetrics;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.monitoring.CallSiteInfo;

import java.util.Optional;

/**
 * Counts the memory held by the temporary values of one scope (the variables of a let, the items
 * of a loop) into the evaluation's temporary memory, and gives it all back when the scope ends.
 */
public final class MemoryWeightTracker {

  private final Optional<? extends EvaluationMetrics> metrics;
  private final CallSiteInfo callSiteInfo;
  private long held;

  public MemoryWeightTracker(TalsatraScriptContextTop top, EvalPath evalPath) {
    this.metrics = top == null ? Optional.empty() : top.getEvaluationMetrics();
    this.callSiteInfo = new CallSiteInfo(top, evalPath, -1);
  }

  public void add(long weight) {
    add(weight, callSiteInfo);
  }

  public synchronized void add(long weight, CallSiteInfo site) {
    held += weight;
    metrics.ifPresent(m -> m.incrementTemporaryMemoryWeight(weight, site));
  }

  public synchronized void remove(long weight) {
    long released = Math.min(weight, held);
    held -= released;
    metrics.ifPresent(m -> m.decrementTemporaryMemoryWeight(released));
  }

  /** Ends the scope: all the memory still held is given back. */
  public synchronized void pop() {
    remove(held);
  }
}
