/*
 * Declares the tracing contract that the offline evaluator works with. A trace is begun with start
 * for a trace type and a form id, and ended with stop. In between, the methods wrap suppliers,
 * callables and runnables, run them, or open closeable spans, with debug variants that can also
 * take a calling context. Every method declared here is abstract except the two setTag overloads,
 * which have empty bodies, so tags given to them are dropped. Implementations decide how spans are
 * recorded and reported.
 */
package com.torneno.environments.client.sail;

import com.torneno.core.expr.tracing.AllowedSailFrameworkStringTags;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * A tracer the offline evaluator starts before a traced step of a form and stops after it.
 */
public abstract class OfflineSafeTracer implements SafeTracer {

  /**
   * Takes the traced step as an OfflineTraceType, whose trace name the trace is reported under,
   * together with the form's id.
   */
  public abstract void start(OfflineTraceType offlineTraceType, String offlineFormId);

  public abstract void stop();

  /**
   * Returns a wrapping Supplier without running the given one. The Debug overloads take the same
   * arguments, and the optional third string is a calling context.
   */
  public abstract <V> Supplier<V> supplierWithTracing(String operationName, Supplier<V> supplier);

  public abstract <V> Supplier<V> supplierWithTracingDebug(String operationName, Supplier<V> supplier);

  public abstract <V> Supplier<V> supplierWithTracingDebug(String operationName, Supplier<V> supplier, String callingContext);

  /**
   * Like the supplier wrappers, but for Callables, so the wrapped work may throw checked
   * exceptions when it is eventually called.
   */
  public abstract <V> Callable<V> callableWithTracing(String operationName, Callable<V> callable);

  public abstract <V> Callable<V> callableWithTracingDebug(String operationName, Callable<V> callable);

  public abstract <V> Callable<V> callableWithTracingDebug(String operationName, Callable<V> callable, String callingContext);

  /**
   * Returns nothing, so the action runs within this call instead of being handed back wrapped.
   */
  public abstract void traceRunnable(String operationName, Runnable action);

  public abstract void traceRunnableDebug(String operationName, Runnable action);

  public abstract void traceRunnableDebug(String operationName, Runnable action, String callingContext);

  /** A span only when a trace is active, else one that records nothing. */
  public abstract CloseableSpan createCloseableSpanIfParent(String spanName);

  public abstract boolean inActiveSpan();

  /**
   * Unlike trace, these run a Callable and let its checked exception out through throws Exception.
   */
  public abstract <V> V traceDangerous(String operationName, Callable<V> callable) throws Exception;

  public abstract <V> V traceDangerousDebug(String operationName, Callable<V> callable) throws Exception;

  public abstract <V> V traceDangerousDebug(String operationName, Callable<V> callable, String callingContext) throws Exception;

  /**
   * Returns a V directly, so the supplier is run during this call, unlike supplierWithTracing,
   * which hands back a Supplier.
   */
  public abstract <V> V trace(String operationName, Supplier<V> supplier);

  public abstract <V> V traceDebug(String operationName, Supplier<V> supplier);

  public abstract <V> V traceDebug(String operationName, Supplier<V> supplier, String callingContext);

  public abstract boolean isDebugEnabled(String callingContext);

  /**
   * Takes the span's start as a timestamp in microseconds instead of the moment of the call.
   */
  public abstract CloseableSpan createCloseableSpanWithStartTimestamp(String spanName, long startTimestampMicros);

  public abstract CloseableSpan createCloseableSpanWithStartTimestampIfParent(String spanName, long startTimestampMicros);

  public abstract CloseableSpan createDebugCloseableSpan(String spanName);

  public abstract CloseableSpan createDebugCloseableSpan(String spanName, String callingContext);

  public abstract CloseableSpan createDebugCloseableSpanIfParent(String spanName);

  public abstract CloseableSpan createDebugCloseableSpanIfParent(String spanName, String callingContext);

  /**
   * Offline traces keep timings and numeric tags as metrics and the form id as their one attribute;
   * string tags have no place in them and are not kept.
   */
  @Override
  public void setTag(AllowedSailFrameworkStringTags tag, String value) {
  }

  /**
   * Numeric tags are dropped here as well.
   */
  @Override
  public void setTag(String tag, long value) {
  }
}
