/*
 * Evaluates one Schedulable child at its own evaluation path as a parameter of a scheduled call,
 * and records its metrics as the parameter at its index. The factory creates either an instance
 * attached to a task list, which may run on another thread, or a foreground instance on
 * FOREGROUND_SCHEDULED_EXECUTION.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;

/**
 * A scheduled child tree: evaluates it at its path and times it as the parameter at its index.
 */
class ScheduledTree extends AbstractScheduled {

  private final Schedulable tree;

  ScheduledTree(ListOfScheduledCallable task, EvalPath evalPath, TalsatraScriptContext context, Schedulable tree,
      int index, MetricsTrackingState metricsTrackingState) {
    super(task, evalPath, context, index, metricsTrackingState, null);
    this.tree = tree;
  }

  /** The factory of scheduled child trees. */
  static AbstractScheduledFactory factory() {
    return new AbstractScheduledFactory() {
      @Override
      public AbstractScheduled getScheduled(ListOfScheduledCallable task, EvalPath evalPath,
          TalsatraScriptContext context, Schedulable tree, int index, MetricsTrackingState state) {
        // The task passed in is the list the instance runs in; the caller adds the instance to
        // that task.
        return new ScheduledTree(task, evalPath, context, tree, index, state);
      }

      @Override
      public AbstractScheduled getForegroundScheduled(EvalPath evalPath, TalsatraScriptContext context,
          Schedulable tree, int index, MetricsTrackingState state) {
        return new ScheduledTree(FOREGROUND_SCHEDULED_EXECUTION, evalPath, context, tree, index, state);
      }
    };
  }

  @Override
  protected Value evalResult() throws ScriptException {
    // The work of the schedule itself: the child tree is evaluated at the path and context fixed
    // at construction.
    return tree.eval(evalPath, context);
  }

  @Override
  protected void startMetrics(ReevaluationMetrics reevaluationMetrics) {
    // Start and stop use the same index and keyword, so the metrics bracket exactly this
    // parameter's evaluation.
    reevaluationMetrics.startParam(index, keyword);
  }

  @Override
  protected ReevaluationMetrics.Snapshot stopMetrics(ReevaluationMetrics reevaluationMetrics) {
    return reevaluationMetrics.stopParam(index, keyword);
  }

  @Override
  protected String parametersToString() {
    return " [tree=" + tree + "]";
  }
}
