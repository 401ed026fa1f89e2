package com.torneno.core.expr.monitoring;

/**
 * Gives the expression frames (rules and functions being evaluated) at a call site, as stack trace
 * elements to put in logged errors.
 */
public interface StackFramesForLoggingService {

  StackTraceElement[] getStackTrace(CallSiteInfo callSiteInfo);
}
