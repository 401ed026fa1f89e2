/*
 * Wraps one Firebase Performance trace, created in the constructor and tagged with the diagnostics
 * id before any caller can add attributes. Callers start it, add attributes and metrics, then stop
 * it. start records wall-clock milliseconds and stop clears that value, so a non-null start means
 * the trace is running. All attributes share a cap of five, and the diagnostics id always takes
 * the first slot.
 */
package com.talsatra.android.service.tracing

import com.talsatra.android.service.tracing.TalsatraPerformanceService.TraceAttribute
import com.talsatra.android.service.tracing.TalsatraPerformanceService.TraceAttribute.DIAGNOSTICS_ID
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import timber.log.Timber

open class PerformanceTrace(traceName: String, diagnosticsId: String) {
    private val traceName: String
    val trace: Trace
    var start: Long? = null
    /**
     * Counts every attribute accepted so far, the diagnostics id included, so callers can add at
     * most four of their own.
     */
    private var attributeCount = 0

    init {
        this.traceName = traceName
        trace = FirebasePerformance.getInstance().newTrace(traceName)
        // Added even when the id is empty, so the slot is used in every case.
        putAttributeInternal(DIAGNOSTICS_ID, diagnosticsId)
    }

    open fun start() {
        trace.start()
        start = System.currentTimeMillis()
    }

    open fun stop() {
        trace.stop()
        start = null
    }

    open fun putAttribute(key: TraceAttribute, value: String) {
        putAttributeInternal(key, value)
    }

    private fun putAttributeInternal(key: TraceAttribute, value: String) {
        // Past five, the attribute is logged and dropped instead of being sent to Firebase. After
        // the id and four more, a sixth call is ignored. A repeated key still takes a new slot.
        if (attributeCount < 5) {
            trace.putAttribute(key.attributeName, value)
            attributeCount++
        } else {
            Timber.e("There are already 5 attributes in this trace. Attribute $key was not added.")
        }
    }

    open fun putMetric(metricName: String, value: Long) {
        trace.putMetric(metricName, value)
    }
}
