/*
 * Evaluates one piece of scheduled work and publishes a single result. The subclass's evalResult
 * runs, and either its value or whatever it throws is wrapped in a ScheduledResult with the
 * elapsed milliseconds. When tracking is ON, that result also carries a metrics snapshot bracketed
 * by startMetrics and stopMetrics. Results are stored through an AtomicReference, so every caller
 * gets the first stored result even if threads race. getScheduledResult first waits on the shared
 * ListOfScheduledCallable and then evaluates if nothing is stored yet.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class AbstractScheduled {

  /**
   * A single shared instance built with a null argument, which subclasses can pass as their
   * ListOfScheduledCallable.
   */
  protected static final ListOfScheduledCallable
      FOREGROUND_SCHEDULED_EXECUTION = new ListOfScheduledCallable(null);
  private static final Logger LOG = LoggerFactory.getLogger(AbstractScheduled.class);

  private final ListOfScheduledCallable listOfScheduledCallable;
  @Nonnull
  protected final EvalPath evalPath;
  @Nonnull
  protected final TalsatraScriptContext context;
  protected final int index;

  private final MetricsTrackingState metricsTrackingState;

  protected final String keyword;

  /**
   * Null until eval stores the first result. eval, getScheduledResult and toString all read it.
   */
  @Nonnull
  protected final AtomicReference<ScheduledResult> scheduledResultAtomicReference =
      new AtomicReference<>();

  public AbstractScheduled(
      final ListOfScheduledCallable listOfScheduledCallable, final EvalPath evalPath,
      final TalsatraScriptContext context, final int index,
      final MetricsTrackingState metricsTrackingState, final String keyword) {

    // Only evalPath and context are rejected when null. A null metricsTrackingState is allowed and
    // simply leaves tracking off, because the checks compare with ON.equals.
    if (evalPath == null) {
      throw new NullPointerException("EvalPath");
    }
    if (context == null) {
      throw new NullPointerException("TalsatraScriptContext");
    }
    this.listOfScheduledCallable = listOfScheduledCallable;
    this.evalPath = evalPath;
    this.context = context;
    this.index = index;
    this.keyword = keyword;
    this.metricsTrackingState = metricsTrackingState;
  }

  /**
   * Guarantees this returns the same {@link ScheduledResult} every time.
   */
  public ScheduledResult eval() {
    ScheduledResult scheduledResult = scheduledResultAtomicReference.get();
    if (scheduledResult != null) {
      return scheduledResult;
    }
    // Do the expensive evaluation outside the Atomic block.
    ScheduledResult evalScheduledResult = evalAlways();

    // If no other thread has already done their own evaluation, then store this evaluation.
    if (scheduledResultAtomicReference.compareAndSet(null, evalScheduledResult)) {
      return evalScheduledResult;
    } else {
      // Another thread won compareAndSet, so its result is returned and this thread's result,
      // including any captured Throwable, is dropped.
      LOG.info("AbstractScheduled performed multiple evaluations, only returning the first result");
      return scheduledResultAtomicReference.get();
    }
  }

  private ScheduledResult evalAlways() {
    // Only the exact ON state enables tracking. startMetrics and stopMetrics are reached only on
    // that path, so they never receive the null reevaluationMetrics.
    boolean metricsTracking = MetricsTrackingState.ON.equals(metricsTrackingState);
    ReevaluationMetrics.Snapshot metricsSnapshot = null;

    ReevaluationMetrics reevaluationMetrics =
        metricsTracking
            ? context
            .getExpressionEnvironment()
            .getReevaluationMetrics()
            : null;
    if (metricsTracking) {
      startMetrics(reevaluationMetrics);
    }
    long startTime = System.nanoTime();

    try {
      Value result = evalResult();
      // toMillis truncates, so 2,900,000 ns is reported as 2 ms and sub-millisecond work as 0.
      long runTime = System.nanoTime() - startTime;
      metricsSnapshot =
          MetricsTrackingState.ON.equals(metricsTrackingState)
              ? stopMetrics(reevaluationMetrics)
              : null;
      return new ScheduledResult(result, metricsSnapshot, TimeUnit.NANOSECONDS.toMillis(runTime));
    } catch (ThreadDeath t) {
      // Don't convert this into an Error result.
      throw t;
    } catch (Throwable t) {
      // Failures are returned inside the result rather than rethrown, with timing and metrics
      // collected as on success.
      long runTime = System.nanoTime() - startTime;
      return new ScheduledResult(
          t,
          MetricsTrackingState.ON.equals(metricsTrackingState)
              ? stopMetrics(reevaluationMetrics)
              : metricsSnapshot,
          TimeUnit.NANOSECONDS.toMillis(runTime)
      );
    }
  }

  /**
   * Return the index of this Scheduled.
   */
  public int getIndex() {
    return index;
  }


  /**
   * Wait according to the logic of the implementation. See {@link ListOfScheduledCallable} for
   * various logic.
   * <p>
   * Contractually this should:<br> Not throw {@link ExecutionException}
   * if a {@link ScriptException} was thrown from within.
   */
  public ScheduledResult getScheduledResult() throws ExecutionException, InterruptedException {
    ScheduledResult sr = scheduledResultAtomicReference.get();
    if (sr != null) {
      return sr;
    }
    // Blocks according to the ListOfScheduledCallable logic and ignores its return value. eval
    // then supplies the stored result, computing it on this thread if it is still absent.
    listOfScheduledCallable.get();
    // Store the result found.
    return eval();
  }

  public Value getValue() throws ExecutionException, InterruptedException {
    return getScheduledResult().getValue();
  }

  protected abstract Value evalResult() throws ScriptException;

  protected abstract void startMetrics(ReevaluationMetrics reevaluationMetrics);

  protected abstract ReevaluationMetrics.Snapshot stopMetrics(ReevaluationMetrics reevaluationMetrics);

  protected abstract String parametersToString();

  @Override
  public final String toString() {
    final ScheduledResult scheduledResult = scheduledResultAtomicReference.get();
    // A placeholder is printed before any result exists, so toString never triggers evaluation.
    if (scheduledResult == null) {
      return "Scheduled [DEFAULT]";
    }
    final StringBuilder sb = new StringBuilder(
        String.format("Scheduled [")
    );
    Value result = scheduledResult.getValue();
    // Produces Scheduled [index:[result=…] [scheduledResult=…] [evalPath=…]
    // [context=…parameters]], leaving out the result part when the value is null.
    sb.append(index).append(':');
    if (result != null) {
      sb.append("[result=").append(result).append("] ");
    }
    sb.append("[scheduledResult=").append(scheduledResult).append("] ");
    sb.append("[evalPath=" + evalPath).append("] ");
    sb.append("[context=" + context);
    sb.append(parametersToString()).append("]");
    // Do not iterate all elements in the ListOfScheduledCallable, it will be extremely verbose.
    sb.append("]");
    return sb.toString();
  }

}
