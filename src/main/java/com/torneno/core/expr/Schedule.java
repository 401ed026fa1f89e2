package com.torneno.core.expr;

import com.torneno.core.configuration.ParallelKeys;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.environment.ExecutorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration to schedule evaluations.
 */
public final class Schedule {

  /** Control general parallel type evaluation */
  public static final boolean WITH_SUPPORTS_PARALLEL = true;

  /** Specific controls for evaluation schedule configuration */
  public static final boolean LOAD_SUPPORTS_PARALLEL = true;
  public static final boolean LOCALVARIABLES_SUPPORTS_PARALLEL = true;
  public static final boolean LIST_SUPPORTS_PARALLEL = true;

  /** Default minimal amount of computations for parallel execution to be beneficial. */
  public static final int DEFAULT_PARALLEL_THRESHOLD = 2;

  /** Default minimal amount of computations for parallel execution with Let to be beneficial. */
  public static final int DEFAULT_LET_PARALLEL_THRESHOLD = 2;

  private Schedule() {
  }

  /**
   * Uses default threshold value DEFAULT_PARALLEL_THRESHOLD to decide if parallel evaluation
   * should be used.
   *
   * @see Schedule#isParallelScheduled(EvalPath, TalsatraScriptContext, Schedulable[], EvalPath[], int, SplitPointConfigMemoizer)
   */
  public static SplitPointConfig isParallelScheduled(EvalPath evalPath,
                                                     TalsatraScriptContext evalContext,
                                                     Schedulable[] trees,
                                                     EvalPath[] evalPaths,
                                                     SplitPointConfigMemoizer memoizer) {
    return isParallelScheduled(evalPath, evalContext, trees, evalPaths, DEFAULT_PARALLEL_THRESHOLD, memoizer);
  }

  /**
   * Computes which trees may be evaluated in parallel, using the given threshold
   * to decide if parallel evaluation should be used.
   *
   * @param evalPath
   *          the path up to this point, may be null.
   * @param evalContext
   *          the context; null means serial evaluation.
   * @param trees
   *          the work to schedule.
   * @param evalPaths
   *          the eval paths of the trees.
   * @param parallelThreshold
   *          the minimal number of parallelizable computations required.
   * @param memoizer
   *          memoizer for the split point config, may be null.
   * @return the split point config, {@link SplitPointConfig#SERIAL} if evaluation should be serial.
   */
  public static SplitPointConfig isParallelScheduled(EvalPath evalPath,
                                                     TalsatraScriptContext evalContext,
                                                     Schedulable[] trees,
                                                     EvalPath[] evalPaths,
                                                     int parallelThreshold,
                                                     SplitPointConfigMemoizer memoizer) {
    // Evaluation is serial whenever there is no context or parallel evaluation is switched off.
    // All later checks assume a context.
    if (evalContext == null || !(Boolean) evalContext.getParallelEvalProperty(ParallelKeys.PARALLEL_ENABLED)) {
      return SplitPointConfig.SERIAL;
    }

    // If size of the work is too small
    if (trees == null || trees.length == 0) {
      return SplitPointConfig.SERIAL;
    } else if (trees.length < parallelThreshold) {
      // Example: with the default threshold of 2, a single tree always runs serially.
      return SplitPointConfig.SERIAL;
    }

    // If the path requires serial evaluation
    if (evalPath != null && evalPath.requiresSerial()) {
      return SplitPointConfig.SERIAL;
    }

    // If the environment does not support parallel execution
    if (!evalContext.getExpressionEnvironment().getExecutorProvider().isParallelSupported()) {
      return SplitPointConfig.SERIAL;
    }

    // Without a memoizer, with dynamic threshold enabled or with memoization disabled, compute the config directly.
    if (memoizer == null || (boolean) evalContext.getParallelEvalProperty(ParallelKeys.PARALLEL_DYNAMIC_THRESHOLD_ENABLED) || !(boolean) evalContext.getParallelEvalProperty(ParallelKeys.SPLIT_POINT_CONFIG_MEMOIZATION_ENABLED)) {
      return getSplitPointConfig(trees, parallelThreshold, evalContext, evalPaths);

    }
    // The config is memoized only when a memoizer is given, the dynamic threshold is off and
    // memoization is on. Otherwise it is recomputed on every call.
    return memoizer.memoizeSplitPointConfig(() -> getSplitPointConfig(trees, parallelThreshold, evalContext, evalPaths));
  }

  private static SplitPointConfig getSplitPointConfig(Schedulable[] trees, int parallelThreshold, TalsatraScriptContext evalContext, EvalPath[] evalPaths) {
    int length = trees.length;
    SplitPointConfigAccumulator acc = new SplitPointConfigAccumulator();
    // One flag per tree. evalPaths is indexed by the same position, so it must be at least as long
    // as trees.
    acc.results = new boolean[length];
    // Determine if work can be forked to different threads
    for (int i = 0; i < length; i++) {
      Schedulable tree = trees[i];
      ResourceBoundCategory cat = tree.getResourceBoundCategory(evalContext, evalPaths[i]);
      if (cat != null && cat.isParallelizable()) {
        acc.results[i] = true;
        acc.count++;
      }
    }

    // The threshold counts parallelizable trees, not all trees. With 5 trees of which one is
    // parallelizable, threshold 2 keeps evaluation serial. With a threshold of 0 or less, zero
    // parallelizable trees still means serial.
    if (acc.count == 0 || acc.count < parallelThreshold) {
      return SplitPointConfig.SERIAL;
    } else {
      return SplitPointConfig.IO(acc.results);
    }
  }

  /**
   * trees, evalPaths and, when given, metricsTrackingFlags are indexed together. The length of
   * trees decides how many results are built.
   */
  public static ScheduledResults scheduleAndEval(CapableOfCreatingCallSiteInfo origin,
                                                 TalsatraScriptContext evalContext,
                                                 EvalPath[] evalPaths,
                                                 Schedulable[] trees,
                                                 SplitPointConfig scheduleConfig,
                                                 AbstractScheduledFactory scheduledFactory,
                                                 MetricsTrackingState[] metricsTrackingFlags) throws ScriptException {

    int length = trees.length;
    // Gathers all results from the computations
    ScheduledResults.Builder results = new ScheduledResults.Builder(evalContext, length);
    if (scheduleConfig.isSerial()) {
      return evalInSerial(evalContext, evalPaths, trees, scheduledFactory, length, results, metricsTrackingFlags);
    } else if (length != scheduleConfig.length()) {
      // A config built for a different number of trees is reported as an illegal-state metric, and
      // the work falls back to serial instead of failing. This path reads evalPaths[0], so
      // evalPaths must not be empty.
      logSplitPointMismatchIllegalState(evalContext, evalPaths[0], origin, scheduleConfig, length);
      return evalInSerial(evalContext, evalPaths, trees, scheduledFactory, length, results, metricsTrackingFlags);
    }

    TreeData treeData = new TreeData(evalPaths, trees, metricsTrackingFlags);

    ExecutorProvider executorProvider = evalContext.getExpressionEnvironment().getExecutorProvider();

    List<ListOfScheduledCallable> parallelScheduleds = initializeWorkDistributionList(origin, evalContext, treeData,
                                                                                      scheduleConfig, scheduledFactory, length, results, evalPaths[0]);

    int taskCount = parallelScheduleds.size();
    if (taskCount == 0) {
      // No tasks means the thread cap was 1 or less or no tree was marked parallel, so everything
      // runs serially.
      return evalInSerial(evalContext, evalPaths, trees, scheduledFactory, length, results, metricsTrackingFlags);
    }

    // Called before any task is submitted or run.
    results.setSerialResults(treeData, scheduledFactory, length, parallelScheduleds, taskCount);

    // The recorded count includes the task that runs on the current thread.
    evalContext.getTalsatraTopParent().recordParallelThreads(taskCount, origin.createCallSiteInfo(evalContext, evalPaths[0]));

    // Starts at 1 because the first task runs on the current thread below, and only IO mode
    // submits to the executor. Example: 3 tasks submit 2 and run 1 here.
    for (int i = 1; i < taskCount; i++) {
      ListOfScheduledCallable scheduled = parallelScheduleds.get(i);
      if (scheduleConfig.getExecutionMode() == SplitPointConfig.ExecutionMode.IO) {
        scheduled.submitIO(executorProvider, evalContext.getTalsatraTopParent());
      }
    }
    // The first callable runs on the current thread
    ListOfScheduledCallable serialScheduleds = parallelScheduleds.get(0);
    serialScheduleds.call();
    return results.build();
  }

  private static void logSplitPointMismatchIllegalState(TalsatraScriptContext evalContext, EvalPath evalPath, CapableOfCreatingCallSiteInfo origin, SplitPointConfig scheduleConfig, int length) {
    CallSiteInfo callSiteInfo = origin.createCallSiteInfo(evalContext, evalPath);
    evalContext.getExpressionEnvironment().getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(
        IllegalStateMetric.SPLITPOINT_CONFIG_MISMATCH,
        callSiteInfo,
        "scheduleAndEval trees argument length does not match scheduleConfig: " + length,
        scheduleConfig.toString());
  }

  private static List<ListOfScheduledCallable> initializeWorkDistributionList(CapableOfCreatingCallSiteInfo origin,
                                                                              TalsatraScriptContext evalContext,
                                                                              TreeData treeData,
                                                                              SplitPointConfig scheduleConfig,
                                                                              AbstractScheduledFactory scheduledFactory,
                                                                              int length,
                                                                              ScheduledResults.Builder results,
                                                                              EvalPath evalPath) {
    List<ListOfScheduledCallable> parallelScheduleds = new ArrayList<>(length);
    // The context limits the number of threads used
    int parallelEvalMaxThreads = evalContext.getMaxAllowedParallelThreadCount(origin.createCallSiteInfo(evalContext, evalPath));

    // A cap of 1 or less returns an empty list, which the caller treats as serial.
    if (parallelEvalMaxThreads <= 1) {
      return parallelScheduleds;
    }

    int currentThreadCount = 0;
    for (int i = 0; i < length; i++) {
      Schedulable tree = treeData.getTrees()[i];
      if (scheduleConfig.isParallel(i)) {
        ListOfScheduledCallable task = new ListOfScheduledCallable(origin);
        parallelScheduleds.add(task);
        MetricsTrackingState[] metricsTrackingFlags = treeData.getMetricsTrackingStates();
        // A null tracking array means tracking is on for every tree.
        AbstractScheduled e = scheduledFactory.getScheduled(
            task,
            treeData.getEvalPaths()[i],
            evalContext,
            tree,
            i,
            metricsTrackingFlags == null ? MetricsTrackingState.ON : metricsTrackingFlags[i]);
        results.setScheduledAt(i, e);
        task.add(e);
        // Each parallel tree gets its own task, and the loop stops at the cap. With a cap of 3 and
        // 5 parallel trees, only the first 3 get tasks. Trees not marked parallel get nothing
        // here.
        if (++currentThreadCount >= parallelEvalMaxThreads) {
          break;
        }
      }
    }
    results.setParallelCount(parallelScheduleds.size());
    return parallelScheduleds;
  }


  private static ScheduledResults evalInSerial(TalsatraScriptContext evalContext, EvalPath[] evalPaths,
                                               Schedulable[] trees, AbstractScheduledFactory scheduledFactory, int length,
                                               ScheduledResults.Builder results, MetricsTrackingState[] metricsTrackingFlags) {
    for (int i = 0; i < length; i++) {
      Schedulable tree = trees[i];
      // Every tree is evaluated on the current thread in index order, and each scheduled entry is
      // recorded before it is evaluated.
      AbstractScheduled e = scheduledFactory.getForegroundScheduled(
          evalPaths[i],
          evalContext,
          tree,
          i,
          metricsTrackingFlags == null ? MetricsTrackingState.ON : metricsTrackingFlags[i]);
      results.setScheduledAt(i, e);
      e.eval();
    }
    return results.build();
  }

  /** Eval paths, trees and metrics tracking states of the work to schedule. **/
  static final class TreeData {

    private final EvalPath[] evalPaths;

    private final Schedulable[] trees;

    private final MetricsTrackingState[] metricsTrackingStates;

    private TreeData(EvalPath[] evalPaths, Schedulable[] trees, MetricsTrackingState[] metricsTrackingStates) {
      this.evalPaths = evalPaths;
      this.trees = trees;
      this.metricsTrackingStates = metricsTrackingStates;
    }

    public EvalPath[] getEvalPaths() {
      return evalPaths;
    }

    public Schedulable[] getTrees() {
      return trees;
    }

    public MetricsTrackingState[] getMetricsTrackingStates() { return metricsTrackingStates; }
  }

  /**
   * results[i] is true when tree i is parallelizable, and count is the number of true entries.
   */
  private static final class SplitPointConfigAccumulator {
    public boolean[] results;
    public int count = 0;
  }

}
