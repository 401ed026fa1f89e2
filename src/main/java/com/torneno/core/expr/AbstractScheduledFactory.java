package com.torneno.core.expr;

/**
 * Makes the scheduled unit of work for one child of a node.
 */
public interface AbstractScheduledFactory {

  /** A unit run by the given task, possibly on another thread. */
  AbstractScheduled getScheduled(ListOfScheduledCallable task, EvalPath evalPath, TalsatraScriptContext context,
      Schedulable tree, int index, MetricsTrackingState metricsTrackingState);

  /** A unit run at once on the current thread. */
  AbstractScheduled getForegroundScheduled(EvalPath evalPath, TalsatraScriptContext context, Schedulable tree,
      int index, MetricsTrackingState metricsTrackingState);
}
