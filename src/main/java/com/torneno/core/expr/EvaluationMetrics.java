/*
 * Tracks the memory weight of persisted bindings and of temporary values during one evaluation,
 * plus the number of plugin calls in progress. Each count is an EvaluationMetric that keeps a
 * running current value and its peak. Every change to persisted or temporary weight is applied to
 * totalMemoryWeight as well, so the current total equals the sum of the two current weights. After
 * updating the counters, each mutator calls a matching abstract on* hook so a subclass can react.
 * A zero weight returns early and does not reach the hook.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.monitoring.CallSiteInfo;

import java.util.Optional;

/**
 * The {@code EvaluationMetrics} class is for tracking and managing evaluation-related
 * metrics during an evaluation.
 * <p>
 * This class primarily provides methods (and tracking) to manage persisted bindings used and
 * temporary bindings during an evaluation.
 */
public abstract class EvaluationMetrics {

  // Bit shift between raw memory weight and AMUs: one AMU is 1024 raw units
  private static final int NORMALIZATION_INT = 10;

  private final EvaluationMetric persistedBindingsMemoryWeight = new EvaluationMetric();
  private final EvaluationMetric temporaryMemoryWeight = new EvaluationMetric();
  private final EvaluationMetric activePluginCallCount = new EvaluationMetric();

  /**
   * Current value is persisted plus temporary weight. Its max is the peak of that combined figure,
   * which can be lower than the sum of the two separate maxima when they peak at different times.
   */
  private final EvaluationMetric totalMemoryWeight = new EvaluationMetric();

  public EvaluationMetrics() {
  }

  /**
   * Negative weights are rejected by EvaluationMetric.increment with IllegalArgumentException,
   * after any earlier counter in the method has already changed.
   */
  final void initializePersistedBindingsMemoryWeight(long weight) {
    if (weight == 0) {
      return;
    }
    this.persistedBindingsMemoryWeight.increment(weight);
    this.totalMemoryWeight.increment(weight);

    onInitializePersistedBindingsMemoryWeight(weight);
  }

  final void incrementPersistedBindingsMemoryWeight(long weight, CallSiteInfo callSiteInfo) {
    if (weight == 0) {
      return;
    }
    this.persistedBindingsMemoryWeight.increment(weight);
    this.totalMemoryWeight.increment(weight);

    onIncrementPersistedBindingsMemoryWeight(weight, callSiteInfo);
  }

  /**
   * Decrementing does not change any max, because EvaluationMetric only updates its max on
   * increment.
   */
  final void decrementPersistedBindingsMemoryWeight(long weight) {
    if (weight == 0) {
      return;
    }
    this.persistedBindingsMemoryWeight.decrement(weight);
    this.totalMemoryWeight.decrement(weight);

    onDecrementPersistedBindingsMemoryWeight(weight);
  }

  public final long getCurrentPersistedBindingsMemoryWeight() {
    return this.persistedBindingsMemoryWeight.getCurrent();
  }

  /**
   * Converts the raw weight to AMU for logs. For example, a raw weight of 1500 is logged as 2.
   */
  final long getCurrentPersistedBindingsMemoryWeightForLogging() {
    return rawMemoryWeightToAMU(getCurrentPersistedBindingsMemoryWeight());
  }

  public long getMaxPersistedBindingsMemoryWeight() {
    return this.persistedBindingsMemoryWeight.getMax();
  }

  public final void incrementTemporaryMemoryWeight(long weight, CallSiteInfo callSiteInfo) {
    if (weight == 0) {
      return;
    }
    this.temporaryMemoryWeight.increment(weight);
    this.totalMemoryWeight.increment(weight);

    onIncrementTemporaryMemoryWeight(weight, callSiteInfo);
  }

  public final void decrementTemporaryMemoryWeight(long weight) {
    if (weight == 0) {
      return;
    }
    this.temporaryMemoryWeight.decrement(weight);
    this.totalMemoryWeight.decrement(weight);

    onDecrementTemporaryMemoryWeight(weight);
  }

  public final long getCurrentTemporaryMemoryWeight() {
    return this.temporaryMemoryWeight.getCurrent();
  }

  final long getCurrentTemporaryMemoryWeightForLogging() {
    return rawMemoryWeightToAMU(getCurrentTemporaryMemoryWeight());
  }

  public final long getMaxTemporaryMemoryWeight() {
    return this.temporaryMemoryWeight.getMax();
  }

  /**
   * Has no zero check. Each call adds exactly one, so every call should be paired with one
   * decrementActivePluginCallCount to keep the count of calls in progress accurate.
   */
  final void incrementActivePluginCallCount() {
    this.activePluginCallCount.increment(1);

    onIncrementActivePluginCallCount();
  }

  final void decrementActivePluginCallCount() {
    this.activePluginCallCount.decrement(1);

    onDecrementActivePluginCallCount();
  }

  public final long getCurrentActivePluginCallCount() {
    return this.activePluginCallCount.getCurrent();
  }

  public final long getMaxActivePluginCallCount() {
    return this.activePluginCallCount.getMax();
  }

  final long getCurrentTotalMemoryWeight() {
    return this.totalMemoryWeight.getCurrent();
  }

  public final long getCurrentTotalMemoryWeightForLogging() {
    return rawMemoryWeightToAMU(getCurrentTotalMemoryWeight());
  }

  public final long getMaxTotalMemoryWeight() {
    return this.totalMemoryWeight.getMax();
  }

  protected abstract void onInitializePersistedBindingsMemoryWeight(long weight);
  protected abstract void onIncrementPersistedBindingsMemoryWeight(long weight, CallSiteInfo callSiteInfo);
  protected abstract void onDecrementPersistedBindingsMemoryWeight(long weight);
  protected abstract void onIncrementTemporaryMemoryWeight(long weight, CallSiteInfo callSiteInfo);
  protected abstract void onDecrementTemporaryMemoryWeight(long weight);
  protected abstract void onIncrementActivePluginCallCount();
  protected abstract void onDecrementActivePluginCallCount();

  public Optional<Long> getContextId() {
    return Optional.empty();
  }

  /**
   * Normalizes raw memory weight into an arbitrary measurement unit
   * @param rawMemoryWeight raw memory weight
   * @return Returns Talsatra Memory Unit (AMU)
   */
  public static long rawMemoryWeightToAMU(long rawMemoryWeight) {
    // Ceiling division by 1024 for positive inputs: 1 and 1024 both give 1, and 1025 gives 2. Zero
    // gives 0, because -1 shifted right stays -1.
    return ((rawMemoryWeight - 1) >> NORMALIZATION_INT) + 1;
  }

  /**
   * Reverses the normalization of raw memory into an arbitrary measurement unit
   * @param talsatraMemoryUnit Talsatra Memory Unit (AMU)
   * @return returns original raw memory weight
   */
  public static long amuToRawMemoryWeight(long talsatraMemoryUnit) {
    // Returns the smallest raw weight that maps to the given AMU: 1 gives 1 and 2 gives 1025. A
    // round trip from raw weight to AMU and back therefore yields the bottom of that 1024-wide
    // bucket. Zero and negative values are returned unchanged.
    return talsatraMemoryUnit > 0 ? ((talsatraMemoryUnit - 1) << NORMALIZATION_INT) + 1 : talsatraMemoryUnit;
  }
}
