package com.torneno.core.expr.fn.task;

/**
 * Gives the ids of the tasks this device submitted offline and the server has not yet processed.
 */
public interface SubmittedOfflineTaskRetriever {
  Integer[] getSubmittedTaskIds();
}
