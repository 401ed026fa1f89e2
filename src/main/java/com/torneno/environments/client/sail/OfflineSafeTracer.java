package com.torneno.environments.client.sail;

import com.torneno.tracing.SafeTracer;

/**
 * A tracer the offline evaluator starts before a traced step of a form and stops after it.
 */
public abstract class OfflineSafeTracer implements SafeTracer {

  public abstract void start(OfflineTraceType offlineTraceType, String offlineFormId);

  public abstract void stop();
}
