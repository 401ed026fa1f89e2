/*
 * Creates PerformanceTrace objects for a fixed set of trace names, each tagged with an id that
 * arrives asynchronously from the installation id provider at construction. Until that callback
 * fires, diagnosticsId is null and new traces get an empty id; traces created afterwards carry the
 * real one. The two newTrace overloads differ only in which enum supplies the trace name.
 */
package com.talsatra.android.service.tracing

import com.talsatra.android.service.FirebaseInstallationIdProvider
import com.torneno.environments.client.sail.OfflineTraceType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class TalsatraPerformanceService @Inject constructor(firebaseInstallationIdProvider: FirebaseInstallationIdProvider) {
    /**
     * Null until the provider's callback completes; traces already created keep whatever value was
     * current at their creation.
     */
    var diagnosticsId: String? = null

    init {
        firebaseInstallationIdProvider.get(object : FirebaseInstallationIdProvider.FirebaseIdCallback {
            override fun onComplete(id: String) {
                diagnosticsId = id
            }
        })
    }

    open fun newTrace(traceType: TraceType): PerformanceTrace {
        return PerformanceTrace(traceType.traceName, diagnosticsId ?: "")
    }

    open fun newTrace(traceType: OfflineTraceType): PerformanceTrace {
        return PerformanceTrace(traceType.traceName, diagnosticsId ?: "")
    }

    /**
     * Each traceName is passed unchanged to Firebase as the trace's name.
     */
    enum class TraceType(val traceName: String) {
        DYNAMIC_OFFLINE_SYNC_FORM("dynamicOfflineSync_form"),
        DYNAMIC_OFFLINE_SYNC_TYPES("dynamicOfflineSync_types"),
        DYNAMIC_OFFLINE_SYNC_RULES("dynamicOfflineSync_rules"),
        DYNAMIC_OFFLINE_SYNC_CALENDARS("dynamicOfflineSync_calendars"),
        DYNAMIC_OFFLINE_SYNC_ALL("dynamicOfflineSync_all"),
        DYNAMIC_OFFLINE_SYNC_I18N("dynamicOfflineSync_i18n"),
        DYNAMIC_OFFLINE_SYNC_ATTACHMENT("dynamicOfflineSync_attachment"),
        NETWORK_REQUEST("network_request"),
        SAIL_EVALUATOR_APPLY_PENDING_CHANGES("sailEvaluator_applyPendingChanges");
    }

    /**
     * attributeName is the key written on the trace; PerformanceTrace adds DIAGNOSTICS_ID itself
     * in its constructor.
     */
    enum class TraceAttribute(val attributeName: String) {
        DIAGNOSTICS_ID("diagnostics_id"),
        HTTP_RESPONSE_CODE("http_response_code"),
        URL_PATH("url_path"),
        OFFLINE_FORM_ID("offline_form_id");
    }
}
