package com.torneno.core.expr;

/**
 * Schedules the arguments of a function call.
 */
public final class FunctionCallScheduled {

  public static final AbstractScheduledFactory FACTORY = ScheduledTree.factory();

  private FunctionCallScheduled() {
  }
}
