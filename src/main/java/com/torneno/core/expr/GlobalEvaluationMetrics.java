package com.torneno.core.expr;

import com.torneno.core.expr.monitoring.CallSiteInfo;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The evaluation metrics of the whole process: every evaluation's metrics also count here (memory
 * held by bindings and temporary values, plugin calls running), so the current and peak totals
 * over all evaluations can be read. Counts how many changes each kind saw.
 */
public class GlobalEvaluationMetrics extends EvaluationMetrics {
  private final AtomicLong memoryChanges = new AtomicLong();
  private final AtomicLong pluginCalls = new AtomicLong();

  @Override
  protected void onInitializePersistedBindingsMemoryWeight(long weight) {
    memoryChanges.incrementAndGet();
  }

  @Override
  protected void onIncrementPersistedBindingsMemoryWeight(long weight, CallSiteInfo callSiteInfo) {
    memoryChanges.incrementAndGet();
  }

  @Override
  protected void onDecrementPersistedBindingsMemoryWeight(long weight) {
    memoryChanges.incrementAndGet();
  }

  @Override
  protected void onIncrementTemporaryMemoryWeight(long weight, CallSiteInfo callSiteInfo) {
    memoryChanges.incrementAndGet();
  }

  @Override
  protected void onDecrementTemporaryMemoryWeight(long weight) {
    memoryChanges.incrementAndGet();
  }

  @Override
  protected void onIncrementActivePluginCallCount() {
    pluginCalls.incrementAndGet();
  }

  @Override
  protected void onDecrementActivePluginCallCount() {
  }

  /** How many memory weight changes were recorded. */
  public long getMemoryChangeCount() {
    return memoryChanges.get();
  }

  /** How many plugin calls were started. */
  public long getPluginCallCount() {
    return pluginCalls.get();
  }
}
