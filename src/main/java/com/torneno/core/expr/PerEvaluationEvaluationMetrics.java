/*
 * Keeps the metrics of one evaluation, identified by its context id, and runs a memory circuit
 * breaker over them. Memory-weight and plugin-call changes reach the "on..." hooks, which forward
 * each change to the shared GlobalEvaluationMetrics; after each increment the weight check runs.
 * The check can abort the evaluation by throwing InsufficientResourceException. The mutable
 * circuitBreakerState is the only state the checks share, and once it leaves CLOSED no later
 * increment re-checks. Parallel and async thread counters, sync-wait totals and HoF maxima are
 * gathered through record/increment methods and read back through getters. cleanup gives this
 * evaluation's weight back to the global totals, and checkTimeout hands the evaluation's timeout
 * status to the timeout monitor.
 */
package com.torneno.core.expr;

import com.torneno.common.monitoring.ProductMetricsPortableUtils;
import com.torneno.core.configuration.EvaluatorFeatureToggles;
import com.torneno.core.configuration.PortableSailConfiguration;
import com.torneno.core.evaluationstatus.ESMemorySnapshot;
import com.torneno.core.evaluationstatus.EvaluationStatusService;
import com.torneno.core.evaluationstatus.EvaluationTimeoutStatus;
import com.torneno.core.evaluationstatus.EvaluationType;
import com.torneno.core.expr.exceptions.TalsatraScriptException;
import com.torneno.core.expr.fn.looping.HofParallelState;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.monitoring.EvaluationTimeoutMonitor;
import com.torneno.core.expr.monitoring.ExpressionsMonitor;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.monitoring.IllegalStatesMetricsObserver;
import com.torneno.exceptions.InsufficientResourceException;

import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.LongAccumulator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Account for some data about a single evaluation.
 */
public class PerEvaluationEvaluationMetrics extends EvaluationMetrics {
  private static final ReferenceTracker REFERENCE_TRACKER = ReferenceTracker.get();
  /**
   * Receives one comma-separated line per actual abort: esId, evaluation type log name, then
   * total, persisted-bindings and temporary memory weight.
   */
  private static final Logger EXPRESSIONS_ABORTED_LOG = LoggerFactory.getLogger("com.talsatra.internal.expressions-aborted-internal");
  private static final Logger LOG = LoggerFactory.getLogger(PerEvaluationEvaluationMetrics.class);
  /**
   * Sum accumulators may be updated from several threads at once; recordSyncStateWait adds
   * milliseconds to the first and 1 to the second for each wait that reaches at least 1 ms.
   */
  private final LongAccumulator syncStateWaitMillis =
      new LongAccumulator(Long::sum, 0);
  private final LongAccumulator syncStateWaitCount =
      new LongAccumulator(Long::sum, 0);
  /**
   * Max accumulators start at 0, so a getter returns 0 until some HoF state reports a larger bloom
   * or depth.
   */
  private final LongAccumulator maxHofBloom =
          new LongAccumulator(Long::max, 0);
  private final LongAccumulator maxHofDepth =
          new LongAccumulator(Long::max, 0);
  /**
   * Each of these is bumped only by its own record/increment method below and handed out as the
   * same instance by its getter.
   */
  private final EvaluationThreadMetric parallelEvaluationMillis = new EvaluationThreadMetric();
  private final EvaluationThreadMetric parallelThreads = new EvaluationThreadMetric();
  private final EvaluationThreadMetric parallelLatency = new EvaluationThreadMetric();
  private final EvaluationThreadMetric revertToSerial = new EvaluationThreadMetric();
  private final EvaluationThreadMetric parentWaitMillis = new EvaluationThreadMetric();
  private final EvaluationThreadMetric parallelWaitInstances = new EvaluationThreadMetric();
  private final EvaluationThreadMetric parallelWorkInstances = new EvaluationThreadMetric();
  private final EvaluationThreadMetric asyncThreads = new EvaluationThreadMetric();
  private final EvaluationThreadMetric asyncRevertToSerial = new EvaluationThreadMetric();

  private final EvaluationThreadMetric asyncThreadLatencyMs = new EvaluationThreadMetric();
  private final EvaluationThreadMetric asyncRevertToSyncDueToCacheException = new EvaluationThreadMetric();
  private final Long contextId;

  /**
   * Toggle and threshold values are read once here, so a change to the feature toggles or
   * configuration after construction does not affect this evaluation.
   */
  private final boolean abortExpressionsOnHighMemory;
  private final long abortThreshold;
  private final long variableHighMemoryThreshold;
  private final boolean abortExpressionsForProcessNodes;
  private final boolean abortExpressionsForOther;
  private final boolean forceErrorOnUnexpectedLoggingState;

  private final IllegalStatesMetricsObserver illegalStatesMetricsObserver;
  private final EvaluationStatusService evaluationStatusService;

  private CircuitBreakerState circuitBreakerState;

  private final GlobalEvaluationMetrics globalEvaluationMetrics;
  private final EvaluationTimeoutMonitor evaluationTimeoutMonitor;

  public PerEvaluationEvaluationMetrics(
      Long contextId,
      EvaluatorFeatureToggles evaluatorFeatureToggles,
      PortableSailConfiguration portableSailConfiguration,
      ExpressionsMonitor expressionsMonitor,
      EvaluationStatusService evaluationStatusService,
      GlobalEvaluationMetrics globalEvaluationMetrics,
      EvaluationTimeoutMonitor evaluationTimeoutMonitor
  ) {
    this.contextId = contextId;
    this.abortExpressionsOnHighMemory = evaluatorFeatureToggles.shouldExpressionsAbortOnHighMemory();
    // Both thresholds are converted with amuToRawMemoryWeight so they can be compared directly
    // with the raw weights passed to the hooks; checkWeightAbortIfNecessary does nothing while
    // abortThreshold is negative.
    this.abortThreshold = amuToRawMemoryWeight(portableSailConfiguration.getExpressionsAbortThreshold());
    this.variableHighMemoryThreshold = amuToRawMemoryWeight(portableSailConfiguration.getVariableHighMemoryWeightThreshold());
    this.abortExpressionsForProcessNodes = evaluatorFeatureToggles.shouldExpressionsAbortForProcessNodes();
    this.abortExpressionsForOther = evaluatorFeatureToggles.shouldExpressionsAbortForOther();
    this.forceErrorOnUnexpectedLoggingState = evaluatorFeatureToggles.forceErrorOnUnexpectedLoggingState();
    this.illegalStatesMetricsObserver = expressionsMonitor.getIllegalStatesMetricsObserver();

    this.evaluationStatusService = evaluationStatusService;
    this.circuitBreakerState = CircuitBreakerState.CLOSED;
    this.globalEvaluationMetrics = globalEvaluationMetrics;
    this.evaluationTimeoutMonitor = evaluationTimeoutMonitor;
  }

  @Override
  protected void onInitializePersistedBindingsMemoryWeight(long memoryWeight) {
    globalEvaluationMetrics.initializePersistedBindingsMemoryWeight(memoryWeight);
  }

  @Override
  protected void onIncrementPersistedBindingsMemoryWeight(long memoryWeight, CallSiteInfo callSiteInfo) {
    globalEvaluationMetrics.incrementPersistedBindingsMemoryWeight(memoryWeight, callSiteInfo);
    checkWeightAbortIfNecessary(callSiteInfo, memoryWeight);
  }

  @Override
  protected void onDecrementPersistedBindingsMemoryWeight(long memoryWeight) {
    globalEvaluationMetrics.decrementPersistedBindingsMemoryWeight(memoryWeight);
  }

  @Override
  protected void onIncrementTemporaryMemoryWeight(long memoryWeight, CallSiteInfo callSiteInfo) {
    globalEvaluationMetrics.incrementTemporaryMemoryWeight(memoryWeight, callSiteInfo);
    checkWeightAbortIfNecessary(callSiteInfo, memoryWeight);
  }

  @Override
  protected void onDecrementTemporaryMemoryWeight(long memoryWeight) {
    globalEvaluationMetrics.decrementTemporaryMemoryWeight(memoryWeight);
  }

  @Override
  protected void onIncrementActivePluginCallCount() {
    globalEvaluationMetrics.incrementActivePluginCallCount();
  }

  @Override
  protected void onDecrementActivePluginCallCount() {
    globalEvaluationMetrics.decrementActivePluginCallCount();
  }

  public boolean isAborted() {
    return circuitBreakerState == CircuitBreakerState.OPEN;
  }

  /**
   * Runs only while the breaker is CLOSED. A single weight at or above variableHighMemoryThreshold
   * is observed even when the total stays under abortThreshold. Example: threshold 100, current
   * total 120, so the evaluation is identified and abortExpression either throws or marks the
   * breaker exempt.
   */
  public void checkWeightAbortIfNecessary(CallSiteInfo callSiteInfo, long memoryWeight) {
    if (
        circuitBreakerState == CircuitBreakerState.CLOSED &&
            abortThreshold >= 0
    ) {
      if (memoryWeight >= variableHighMemoryThreshold) {
        illegalStatesMetricsObserver.observe(IllegalStateMetric.MEMORY_CIRCUIT_BREAKER_HIGH_MEMORY_VARIABLE, callSiteInfo, "memoryWeight=" + memoryWeight);
      }
      if (getCurrentTotalMemoryWeight() < abortThreshold) {
        return;
      }
      // Counted before any toggle is consulted, so exempt evaluations are included in this metric.
      ProductMetricsPortableUtils.recordData("expressionCircuitBreaker.abortThresholdReached");
      // A missing esId or a failed snapshot lookup both end with a null snapshot and type UNKNOWN,
      // which still goes on to abortExpression.
      final String esId = evaluationStatusService.getEsIdByContextId(contextId);
      final ESMemorySnapshot esMemorySnapshot;
      if (esId != null) {
        esMemorySnapshot = getMemorySnapshot(esId, callSiteInfo);
      } else {
        esMemorySnapshot = null;
      }
      final EvaluationType evaluationType;
      if (esMemorySnapshot != null) {
        evaluationType = esMemorySnapshot.getEvaluationType();
      } else {
        evaluationType = EvaluationType.UNKNOWN;
      }
      // With forceErrorOnUnexpectedLoggingState set, the TalsatraScriptException leaves the
      // breaker CLOSED and skips abortExpression, so the next increment checks again.
      if (esMemorySnapshot == null) {
        // if esMemorySnapshot is null, the evaluation was not identified - this is always an IllegalState
        if (forceErrorOnUnexpectedLoggingState) {
          throw new TalsatraScriptException("Illegal State: Expect evaluation to have started at this point. Contact SAIL & Expressions team to fix this issue.");
        }
        illegalStatesMetricsObserver.observe(IllegalStateMetric.MISSING_ESID_ON_CIRCUIT_BREAKER, callSiteInfo);
        LOG.error("A high-memory expression evaluation was logged, but the evaluation was not identified. The expressions aborted log will not contain all evaluation info.", new Exception());
      }
      abortExpression(esId, evaluationType, callSiteInfo);
    }
  }

  /**
   * Aborts only when the master toggle is on and the type-specific toggle allows it. Example:
   * PROCESS_NODE with abortExpressionsForProcessNodes false becomes OPEN_BUT_EXEMPT. UNKNOWN
   * depends only on the master toggle. Either outcome ends the checks for this evaluation.
   */
  private void abortExpression(String esId, EvaluationType evaluationType, CallSiteInfo callSiteInfo) {
    illegalStatesMetricsObserver.observe(IllegalStateMetric.MEMORY_CIRCUIT_BREAKER_TRIGGERED, callSiteInfo);
    if (abortExpressionsOnHighMemory &&
        (!EvaluationType.PROCESS_NODE.equals(evaluationType) || abortExpressionsForProcessNodes) &&
        (!EvaluationType.OTHER.equals(evaluationType) || abortExpressionsForOther)) {
      // Set to OPEN before the log line and the throw, so isAborted reports true even if the
      // exception is caught higher up.
      this.circuitBreakerState = CircuitBreakerState.OPEN;
      EXPRESSIONS_ABORTED_LOG.info("{},{},{},{},{}",
          esId,
          evaluationType.getLogName(),
          getCurrentTotalMemoryWeightForLogging(),
          getCurrentPersistedBindingsMemoryWeightForLogging(),
          getCurrentTemporaryMemoryWeightForLogging()
      );
      ProductMetricsPortableUtils.recordData("expressionCircuitBreaker.aborted");
      ProductMetricsPortableUtils.recordData("expressionCircuitBreaker.type." + evaluationType.getMetricName());
      throw new InsufficientResourceException();
    }
    // Leave circuitBreakerState in OPEN_BUT_EXEMPT state
    this.circuitBreakerState = CircuitBreakerState.OPEN_BUT_EXEMPT;
  }

  /**
   * An IllegalArgumentException from the status service is recorded as ESID_NOT_FOUND and turned
   * into null, which the caller treats like an unidentified evaluation.
   */
  private ESMemorySnapshot getMemorySnapshot(final String esId, final CallSiteInfo callSiteInfo) {
    try {
      return evaluationStatusService.getMemorySnapshot(esId);
    } catch (IllegalArgumentException e) {
      illegalStatesMetricsObserver.observe(IllegalStateMetric.ESID_NOT_FOUND, callSiteInfo);
      return null;
    }
  }

  public void recordSyncStateWait(long beforeNanos, long afterNanos) {
    // Nanosecond differences are truncated to whole milliseconds. Example: 900,000 ns becomes 0 ms
    // and is dropped, and a negative difference is dropped too, so the count only covers waits of
    // at least 1 ms.
    final long elapsedTimeMillis = TimeUnit.NANOSECONDS.toMillis(afterNanos - beforeNanos);
    if (elapsedTimeMillis <= 0) {
      // time is too low to record
      return;
    }
    syncStateWaitMillis.accumulate(elapsedTimeMillis);
    syncStateWaitCount.accumulate(1);
  }

  public long getSyncStateWaitMillis() {
    return syncStateWaitMillis.get();
  }

  public long getSyncStateWaitCount() {
    return syncStateWaitCount.get();
  }

  /**
   * Records the maximum bloom and depth values across all parallel HoF calls.
   * Method is thread-safe.
   *
   * @param state - state with bloom and depth data
   */
  public void recordHofBloom(HofParallelState state) {
    // Bloom and depth keep their maxima independently, so the two getters may report values from
    // different HoF calls.
    maxHofBloom.accumulate(state.getBloom());
    maxHofDepth.accumulate(state.getDepth());
  }

  public long getMaxHofBloom() {
    return maxHofBloom.get();
  }

  public long getMaxHofDepth() {
    return maxHofDepth.get();
  }

  public void recordParallelEvaluationMillis(long evalMs) {
    parallelEvaluationMillis.increment(evalMs);
  }

  public EvaluationThreadMetric getParallelEvaluationMillis() {
    return parallelEvaluationMillis;
  }

  public void recordParentWaitMillis(long elapsedTimeMillis) {
    parentWaitMillis.increment(elapsedTimeMillis);
  }

  public EvaluationThreadMetric getParentWaitMillis() {
    return parentWaitMillis;
  }

  public void recordParallelThreads(int threadCount) {
    parallelThreads.increment(threadCount);
  }

  public EvaluationThreadMetric getParallelThreadsCount() {
    return parallelThreads;
  }

  public void recordParallelLatency(long latencyMs) {
    parallelLatency.increment(latencyMs);
  }

  public EvaluationThreadMetric getParallelLatencyMs() {
    return parallelLatency;
  }

  public void incrementParallelWaitInstances() {
    parallelWaitInstances.increment(1);
  }

  public EvaluationThreadMetric getParallelWaitInstances() {
    return parallelWaitInstances;
  }

  public void incrementParallelWorkInstances() {
    parallelWorkInstances.increment(1);
  }

  public EvaluationThreadMetric getParallelWorkInstances() {
    return parallelWorkInstances;
  }

  public void incrementParallelRevertToSerial() {
    revertToSerial.increment(1);
  }

  public EvaluationThreadMetric getParallelThreadRevertToSerialCount() {
    return revertToSerial;
  }

  public void incrementAsyncThreadRevertToSerial() {
    asyncRevertToSerial.increment(1);
  }

  public EvaluationThreadMetric getAsyncThreadRevertToSerialCount() {
    return asyncRevertToSerial;
  }

  public void recordAsyncThread() {
    asyncThreads.increment(1);
  }

  public EvaluationThreadMetric getAsyncThreadsCount() {
    return asyncThreads;
  }

  public void recordAsyncLatency(long asyncLatencyMs) {
    asyncThreadLatencyMs.increment(asyncLatencyMs);
  }

  public EvaluationThreadMetric getAsyncLatencyMs() {
    return asyncThreadLatencyMs;
  }

  public void incrementAsyncRevertToSyncDueToCacheException() {
    asyncRevertToSyncDueToCacheException.increment(1);
  }

  public EvaluationThreadMetric getAsyncRevertToSyncDueToCacheException() {
    return asyncRevertToSyncDueToCacheException;
  }

  @Override
  public Optional<Long> getContextId() {
    // Optional.of throws NullPointerException when contextId is null, so callers of this override
    // need a non-null context id at construction.
    return Optional.of(contextId);
  }

  /**
   * Static and shared by all instances: every context registered here goes to the single tracker
   * obtained at class load.
   */
  public static void register(TalsatraScriptContextTop talsatraScriptContextTop) {
    REFERENCE_TRACKER.register(talsatraScriptContextTop);
  }

  /**
   * Calls onto the global metrics directly instead of through the decrement hooks, passing this
   * evaluation's current weights as returned by the inherited getters.
   */
  public void cleanup() {
    // Releases all memory weight this evaluation contributed to the global metrics
    globalEvaluationMetrics.decrementPersistedBindingsMemoryWeight(getCurrentPersistedBindingsMemoryWeight());
    final long temporaryWeight = getCurrentTemporaryMemoryWeight();
    if (temporaryWeight != 0) {
      globalEvaluationMetrics.decrementTemporaryMemoryWeight(temporaryWeight);
      LOG.warn("Temporary memory weight was not cleaned up as expected -- cleaning up");
    }
  }

  /**
   * Each missing piece (no status service, no esId for this context, no timeout status) ends the
   * call silently; only when all are present does the monitor decide what to do with the forced
   * flag.
   */
  public void checkTimeout(final boolean forced, final CallSiteInfo callSiteInfo) {
    if (evaluationStatusService == null) {
      return;
    }
    final String esId = evaluationStatusService.getEsIdByContextId(contextId);
    if (esId == null) {
      return;
    }
    final EvaluationTimeoutStatus evaluationTimeoutStatus = evaluationStatusService.getEvaluationTimeoutStatus(esId);
    if (evaluationTimeoutStatus == null) {
      return;
    }
    evaluationTimeoutMonitor.check(evaluationTimeoutStatus, forced, esId, callSiteInfo);
  }

  /**
   * The constructor sets CLOSED, and the only other assignments are OPEN and OPEN_BUT_EXEMPT in
   * abortExpression, so the state never returns to CLOSED once it has left it.
   */
  private enum CircuitBreakerState {
    CLOSED, // We are not aborted and have not abort-checked
    OPEN, // The abort was triggered; this state is stored, and thereby serves as a memo
    OPEN_BUT_EXEMPT // The threshold was reached but no abort was triggered because aborting is disabled or the evaluation type is exempt
  }
}
