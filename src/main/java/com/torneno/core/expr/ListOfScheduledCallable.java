package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.environment.ExecutorProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Scheduled units run one after another as one task: on the current thread, or submitted to an
 * executor. Reading a unit's result waits for its task.
 */
final class ListOfScheduledCallable implements Callable<Void> {

  private final CapableOfCreatingCallSiteInfo origin;
  private final List<AbstractScheduled> scheduleds = new ArrayList<>();
  private volatile Future<Void> future;

  ListOfScheduledCallable(CapableOfCreatingCallSiteInfo origin) {
    this.origin = origin;
  }

  void add(AbstractScheduled scheduled) {
    scheduleds.add(scheduled);
  }

  @Override
  public Void call() {
    for (AbstractScheduled scheduled : scheduleds) {
      scheduled.eval();
    }
    return null;
  }

  /** Runs the task on the executor's IO threads. */
  void submitIO(ExecutorProvider executorProvider, EvaluationThreadMetricsRecorder recorder) throws ScriptException {
    future = executorProvider.submit(this, recorder, WorkLoadRequestType.PARALLEL);
  }

  /** Waits for the submitted task, if any, to finish. */
  void get() throws ExecutionException, InterruptedException {
    Future<Void> f = future;
    if (f != null) {
      f.get();
    }
  }

  @Override
  public String toString() {
    return "Tasks " + scheduleds + " from " + origin;
  }
}
