package com.torneno.core.expr.monitoring;

/**
 * Gives no expression frames: logged errors keep their Java stack only.
 */
public class NoOpStackFramesForLoggingService implements StackFramesForLoggingService {

  private static final StackTraceElement[] NONE = new StackTraceElement[0];

  @Override
  public StackTraceElement[] getStackTrace(CallSiteInfo callSiteInfo) {
    return NONE;
  }
}
