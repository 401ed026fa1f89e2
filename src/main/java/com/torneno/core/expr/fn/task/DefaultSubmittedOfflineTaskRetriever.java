package com.torneno.core.expr.fn.task;

/**
 * The retriever used when the environment is given none: an evaluator without device storage has
 * submitted no task offline.
 */
public class DefaultSubmittedOfflineTaskRetriever implements SubmittedOfflineTaskRetriever {
  @Override
  public Integer[] getSubmittedTaskIds() {
    return new Integer[0];
  }
}
