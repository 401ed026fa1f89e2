package com.torneno.core.expr;

/**
 * Schedules the items of a list.
 */
public final class ListScheduled {

  public static final AbstractScheduledFactory FACTORY = ScheduledTree.factory();

  private ListScheduled() {
  }
}
