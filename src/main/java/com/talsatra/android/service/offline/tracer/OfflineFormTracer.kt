/*
 * Records offline form performance into one active trace at a time. Starting with a form id
 * replaces any running trace with a new one tagged with that id, and stopping ends it. The timing
 * helpers measure an operation in milliseconds when it runs and store the result as a metric,
 * under the operation name, on whichever trace is active at that moment. Closeable spans capture
 * the active trace and a microsecond start when created, and on close write their duration to that
 * captured trace through endCloseableTrace. The debug variants depend on isDebugEnabled, which is
 * always false here, so they pass work through untimed or return the no-op span.
 */
package com.talsatra.android.service.offline.tracer

import com.talsatra.android.service.tracing.TalsatraPerformanceService
import com.talsatra.android.service.tracing.PerformanceTrace
import com.torneno.environments.client.sail.OfflineSafeTracer
import com.torneno.environments.client.sail.OfflineTraceType
import com.torneno.tracing.CloseableSpan
import com.torneno.tracing.NoOpCloseableSpan
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.function.Supplier
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [OfflineSafeTracer] used to drive tracing when performed offline.
 */
@Singleton
open class OfflineFormTracer @Inject constructor(private val performanceService: TalsatraPerformanceService) :
    OfflineSafeTracer() {

    /**
     * Receives every metric and attribute; it is null before any start with a form id and after
     * stop.
     */
    private var activeTrace: PerformanceTrace? = null

    /**
     * A null form id leaves the current trace running untouched. Otherwise the old trace is
     * stopped before being replaced, so it is not dropped while still open.
     */
    override fun start(offlineTraceType: OfflineTraceType, offlineFormId: String?) {
        offlineFormId?.let {
            stop()
            activeTrace = performanceService.newTrace(offlineTraceType)
            activeTrace?.putAttribute(
                TalsatraPerformanceService.TraceAttribute.OFFLINE_FORM_ID,
                it
            )
            activeTrace?.start()
        }
    }

    /**
     * With no active trace this only resets the field to null.
     */
    override fun stop() {
        activeTrace?.stop()
        activeTrace = null
    }

    /**
     * A numeric tag is kept as a metric of the active trace; without one it is dropped.
     */
    override fun setTag(tag: String?, value: Long) {
        tag?.let { activeTrace?.putMetric(it, value) }
    }

    /**
     * When the name is null or empty, or the supplier is null, the input is returned as is, so the
     * caller gets back untimed work or null.
     */
    override fun <V : Any?> supplierWithTracing(
        operationName: String?,
        supplier: Supplier<V>?
    ): Supplier<V>? =
        if (operationName.isNullOrEmpty() || supplier == null) {
            supplier
        } else {
            // The start time is taken when the supplier is invoked, not when it is wrapped.
            // The metric is written even if the supplier throws. It goes to the trace active at
            // invocation, which may differ from the one active at wrapping.
            Supplier {
                val startTime = System.nanoTime()
                try {
                    supplier.get()
                } finally {
                    val endTime = System.nanoTime()
                    // TimeUnit.convert truncates: a run of 2,900,000 ns is stored as 2 ms, and
                    // anything under 1 ms is stored as 0.
                    val durationMs = TimeUnit.MILLISECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS)
                    activeTrace?.putMetric(operationName, durationMs)
                }
            }
        }

    override fun <V : Any?> supplierWithTracingDebug(
        operationName: String?,
        supplier: Supplier<V>?
    ) = if (isDebugEnabled) {
        supplierWithTracing(operationName, supplier)
    } else {
        supplier
    }

    /**
     * The calling context is ignored; this behaves like the two-argument overload.
     */
    override fun <V : Any?> supplierWithTracingDebug(
        operationName: String?,
        supplier: Supplier<V>?,
        callingContext: String?
    ): Supplier<V>? = if (isDebugEnabled) {
        supplierWithTracing(operationName, supplier)
    } else {
        supplier
    }

    /**
     * Uses the same pass-through rule as supplierWithTracing: a null or empty name, or a null
     * callable, returns the input unchanged.
     */
    override fun <V : Any?> callableWithTracing(
        operationName: String?,
        callable: Callable<V>?
    ): Callable<V>? =
        if (operationName.isNullOrEmpty() || callable == null) {
            callable
        } else {
            // As with the supplier wrapper, timing starts when the callable is invoked.
            Callable {
                val startTime = System.nanoTime()
                try {
                    callable.call()
                } finally {
                    val endTime = System.nanoTime()
                    val durationMs = TimeUnit.MILLISECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS)
                    activeTrace?.putMetric(operationName, durationMs)
                }
            }
        }

    override fun <V : Any?> callableWithTracingDebug(
        operationName: String,
        callable: Callable<V>?,
        callingContext: String?
    ): Callable<V>? = if (isDebugEnabled) {
        callableWithTracing(operationName, callable)
    } else {
        callable
    }

    override fun <V : Any?> callableWithTracingDebug(
        operationName: String,
        callable: Callable<V>?
    ): Callable<V>? = if (isDebugEnabled) {
        callableWithTracing(operationName, callable)
    } else {
        callable
    }

    /**
     * Unlike the wrappers, this runs the action immediately on the calling thread.
     */
    override fun traceRunnable(
        operationName: String?,
        action: Runnable?
    ) {
        // A null action does nothing. A missing name still runs the action, just without timing.
        if (operationName.isNullOrEmpty() || action == null) {
            action?.run()
        } else {
            val startTime = System.nanoTime()
            try {
                action.run()
            } finally {
                val endTime = System.nanoTime()
                val durationMs = TimeUnit.MILLISECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS)
                activeTrace?.putMetric(operationName, durationMs)
            }
        }
    }

    /**
     * isDebugEnabled is false here, so this always runs the action untimed.
     */
    override fun traceRunnableDebug(operationName: String?, action: Runnable?) {
        if (isDebugEnabled) {
            traceRunnable(operationName, action)
        } else {
            action?.run()
        }
    }

    override fun traceRunnableDebug(
        operationName: String?,
        action: Runnable?,
        callingContext: String?
    ) {
        if (isDebugEnabled) {
            traceRunnable(operationName, action)
        } else {
            action?.run()
        }
    }

    /**
     * Builds the start from nanoTime divided by 1000 to match endCloseableTrace, which subtracts
     * on the same monotonic scale. For example, nanoTime 5,000,000,000 gives 5,000,000 µs.
     */
    override fun createCloseableSpan(spanName: String?): CloseableSpan =
        createCloseableSpanWithStartTimestamp(spanName, System.nanoTime() / 1000L)

    override fun createCloseableSpanIfParent(spanName: String?) =
        if (inActiveSpan()) {
            createCloseableSpan(spanName)
        } else {
            NoOpCloseableSpan
        }

    /**
     * True exactly when a trace has been started with a form id and not yet stopped.
     */
    override fun inActiveSpan() = this.activeTrace != null

    /**
     * Runs at once and returns the callable's result, or null if the callable is null. Exceptions
     * still propagate after the duration metric is written.
     */
    override fun <V : Any?> traceDangerous(
        operationName: String?,
        callable: Callable<V>?
    ): V? {
        return callableWithTracing(operationName, callable)?.call()
    }

    override fun <V : Any?> traceDangerousDebug(operationName: String?, callable: Callable<V>?): V? {
        return if (isDebugEnabled) {
            traceDangerous(operationName, callable)
        } else {
            callable?.call()
        }
    }

    override fun <V : Any?> traceDangerousDebug(
        operationName: String?,
        callable: Callable<V>?,
        callingContext: String?
    ): V? {
        return if (isDebugEnabled) {
            traceDangerous(operationName, callable)
        } else {
            callable?.call()
        }
    }

    /**
     * Calls the supplier immediately through the timing wrapper, so the result is returned and the
     * metric is written in a single step.
     */
    override fun <V : Any?> trace(operationName: String?, supplier: Supplier<V>?): V? {
        return supplierWithTracing(operationName, supplier)?.get()
    }

    override fun <V : Any?> traceDebug(operationName: String?, supplier: Supplier<V>?): V? {
        return if (isDebugEnabled) {
            trace(operationName, supplier)
        } else {
            supplier?.get()
        }
    }

    override fun <V : Any?> traceDebug(
        operationName: String?,
        supplier: Supplier<V>?,
        callingContext: String?
    ): V? {
        return if (isDebugEnabled) {
            trace(operationName, supplier)
        } else {
            supplier?.get()
        }
    }

    /**
     * Fixed to false, so every debug overload in this class takes its untraced branch.
     */
    override fun isDebugEnabled() = false

    /**
     * The context is ignored and the answer is the same as the no-argument form.
     */
    override fun isDebugEnabled(callingContext: String?): Boolean {
        return isDebugEnabled
    }

    /**
     * The trace is captured now. If start later replaces it, closing still records into the old
     * trace, and with no active trace the span records nothing on close.
     */
    override fun createCloseableSpanWithStartTimestamp(spanName: String?, startTimestampMicros: Long): CloseableSpan =
        CloseableSpanImpl(activeTrace, startTimestampMicros, spanName, this::endCloseableTrace)

    /**
     * A caller-supplied start must be nanoTime divided by 1000, because endCloseableTrace
     * subtracts it from a value on that scale.
     */
    override fun createCloseableSpanWithStartTimestampIfParent(
        spanName: String?,
        startTimestampMicros: Long
    ): CloseableSpan {
        return if (inActiveSpan()) {
            createCloseableSpanWithStartTimestamp(spanName, startTimestampMicros)
        } else {
            NoOpCloseableSpan
        }
    }

    /**
     * With debug fixed to false, this always yields the no-op span.
     */
    override fun createDebugCloseableSpan(spanName: String?): CloseableSpan {
        return if (isDebugEnabled) {
            createCloseableSpan(spanName)
        } else {
            NoOpCloseableSpan
        }
    }

    override fun createDebugCloseableSpan(spanName: String?, callingContext: String?): CloseableSpan {
        return if (isDebugEnabled) {
            createCloseableSpan(spanName)
        } else {
            NoOpCloseableSpan
        }
    }

    override fun createDebugCloseableSpanIfParent(spanName: String?): CloseableSpan {
        return if (isDebugEnabled) {
            createCloseableSpanIfParent(spanName)
        } else {
            NoOpCloseableSpan
        }
    }

    override fun createDebugCloseableSpanIfParent(spanName: String?, callingContext: String?): CloseableSpan {
        return if (isDebugEnabled) {
            createCloseableSpanIfParent(spanName)
        } else {
            NoOpCloseableSpan
        }
    }

    /**
     * Each CloseableSpanImpl created here calls back into this method on close. Duration is worked
     * out with two truncating divisions: for a start of 1,000,000 µs and a nanoTime of
     * 3,500,900,000, the end is 3,500,900 µs, the difference is 2,500,900 µs, and the stored value
     * is 2500 ms.
     */
    fun endCloseableTrace(
        trace: PerformanceTrace?,
        startTimestampMicros: Long,
        spanName: String?
    ) {
        val endTimeInMicroseconds = System.nanoTime() / 1000L
        val durationInMilliseconds = (endTimeInMicroseconds - startTimestampMicros) / 1000L
        // Set duration of created span. If they call this outside a span, it will be a no-op.
        trace?.let { spanName?.let { name -> it.putMetric(name, durationInMilliseconds) } }
    }

    /**
     * Gives tests read access to the current trace without going through the tracer interface.
     */
    fun getActiveTraceForTesting() = activeTrace
}
