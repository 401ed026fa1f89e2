package com.torneno.debugger.action;

/**
 * Which debugger actions may stop evaluation at a point: any action (at a breakpoint), only
 * stepping (at a rule's entry and exit), or none.
 */
public enum DebuggerAllowedActions {
  ALL,
  STEP,
  NONE
}
