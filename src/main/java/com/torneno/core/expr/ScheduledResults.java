package com.torneno.core.expr;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The results of a node's children, evaluated serially or in parallel, read back by position.
 * Closing it waits for any work still running, so no child outlives its parent's evaluation.
 */
public final class ScheduledResults implements AutoCloseable {

  private final AbstractScheduled[] scheduleds;
  private final List<ListOfScheduledCallable> tasks;

  private ScheduledResults(AbstractScheduled[] scheduleds, List<ListOfScheduledCallable> tasks) {
    this.scheduleds = scheduleds;
    this.tasks = tasks;
  }

  /** The result of child i, waiting for it if it runs on another thread. */
  public ScheduledResult getScheduledResultAt(int i, TalsatraScriptContext context) {
    try {
      return scheduleds[i].getScheduledResult();
    } catch (ExecutionException e) {
      return new ScheduledResult(e.getCause(), null, 0);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return new ScheduledResult(e, null, 0);
    }
  }

  @Override
  public void close() {
    if (tasks == null) {
      return;
    }
    for (ListOfScheduledCallable task : tasks) {
      try {
        task.get();
      } catch (ExecutionException e) {
        // The failure is reported through the result of the child that raised it.
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  static final class Builder {
    private final TalsatraScriptContext context;
    private final AbstractScheduled[] scheduleds;
    private List<ListOfScheduledCallable> tasks;
    private int parallelCount;

    Builder(TalsatraScriptContext context, int length) {
      this.context = context;
      this.scheduleds = new AbstractScheduled[length];
    }

    void setScheduledAt(int i, AbstractScheduled scheduled) {
      scheduleds[i] = scheduled;
    }

    void setParallelCount(int parallelCount) {
      this.parallelCount = parallelCount;
    }

    /**
     * Gives the children left out of the parallel tasks to the first task, which runs on the current
     * thread after its own child.
     */
    void setSerialResults(Schedule.TreeData treeData, AbstractScheduledFactory factory, int length,
        List<ListOfScheduledCallable> parallelTasks, int taskCount) {
      this.tasks = parallelTasks;
      ListOfScheduledCallable serialTask = parallelTasks.get(0);
      MetricsTrackingState[] states = treeData.getMetricsTrackingStates();
      for (int i = 0; i < length; i++) {
        if (scheduleds[i] == null) {
          AbstractScheduled s = factory.getScheduled(serialTask, treeData.getEvalPaths()[i], context,
              treeData.getTrees()[i], i, states == null ? MetricsTrackingState.ON : states[i]);
          scheduleds[i] = s;
          serialTask.add(s);
        }
      }
    }

    ScheduledResults build() {
      return new ScheduledResults(scheduleds, tasks);
    }
  }
}
