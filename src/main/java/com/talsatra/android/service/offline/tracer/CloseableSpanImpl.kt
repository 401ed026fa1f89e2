/*
 * Carries the trace, start time and span name fixed at creation, and on each close passes them
 * unchanged to the given callback, which alone decides what gets recorded.
 */
package com.talsatra.android.service.offline.tracer

import com.talsatra.android.service.tracing.PerformanceTrace
import com.torneno.tracing.CloseableSpan

/**
 * Simple implementation of [CloseableSpan] that calls the [stopSpan] callback when closed.
 */
class CloseableSpanImpl(
    private val trace: PerformanceTrace?,
    private val startTime: Long,
    private val spanName: String?,
    private val stopSpan: ((trace: PerformanceTrace?, startTime: Long, spanName: String?) -> Unit)
) : CloseableSpan {
    override fun close() {
        stopSpan(trace, startTime, spanName)
    }

    override fun isNoOp(): Boolean {
        return false
    }
}
