package com.torneno.core.expr;

/**
 * Schedules the parameters of a rule call.
 */
public final class RuleParamScheduled {

  public static final AbstractScheduledFactory FACTORY = ScheduledTree.factory();

  private RuleParamScheduled() {
  }
}
