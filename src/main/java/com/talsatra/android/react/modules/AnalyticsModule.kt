/*
 * Forwards analytics events sent from JavaScript to the analytics service, picking a logging call
 * by event name and reading its fields from the optional parameter map. Most events map to a
 * single service call. The batched reevaluation event also reads an entry id from the current
 * activity. The successful offline submission event also fetches a reevaluation count from the
 * offline form manager for that form id.
 */
package com.talsatra.android.react.modules

import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.ui.ReactSailActivity
import com.talsatra.android.ui.ReactSitesHomeActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class AnalyticsModule(context: ReactApplicationContext,
                      private val analyticsService: AnalyticsService,
                      private val offlineFormManagerFactory: OfflineFormManagerFactory) : ReactContextBaseJavaModule(context) {

    companion object {
        private const val NAME = "AnalyticsModule"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun logAnalyticsEvent(analyticsEvent: String, parameters: ReadableMap?) {
        // There is no else branch, so an unknown event name logs nothing. Fields forced with !!
        // throw when the map or id is null. For location_horizontal_accuracy the value arrives as
        // a string, so "12.5" logs 12.5, and a missing map or value logs 0.0.
        when (analyticsEvent) {
            ("location_horizontal_accuracy") -> analyticsService.logHorizontalAccuracy(parameters
                    ?.getString("value")?.toDouble() ?: 0.0)
            ("location_form_rendered") -> analyticsService.logLocationFormRendered()
            ("submit_form_while_offline") -> analyticsService.logSubmitOfflineForm(parameters?.getString("id")!!)
            ("save_offline_task") -> analyticsService.logSaveOfflineTask(parameters?.getString("id")!!)
            ("reevaluation_request_batched") -> logReevaluationRequestBatchedEvent(parameters)
            ("accepted_offline_group_task_from_form") -> analyticsService.logAcceptedOfflineGroupTaskFromForm()
            ("offline_form_rendered") -> {
                val offlineFormType = parameters?.getString("offline_form_type")
                analyticsService.logOfflineFormRendered(offlineFormType)
            }
            ("successful_offline_form_submission") -> {
                val formId = parameters?.getString("id")!!
                val isActionForm = parameters.getBoolean("is_action")
                val isSiteForm = parameters.getBoolean("is_site")
                val isEditedSubmission = parameters.getBoolean("is_edited")
                val formManager = offlineFormManagerFactory.get(formId)
                // The count comes from the offline form manager for this form id, not from the
                // JavaScript parameters.
                val reevaluationCount = formManager.getReevaluationCount()
                analyticsService.logOfflineFormSubmittedSuccessfully(formId,
                        isActionForm,
                        isSiteForm,
                        isEditedSubmission,
                        reevaluationCount)
            }
        }
    }

    private fun logReevaluationRequestBatchedEvent(parameters: ReadableMap?) {
        // The entry id comes from whichever of the two activity types is current; any other
        // activity, or none, leaves it null. Batch size falls back to 0 only when the whole map is
        // null.
        val currentActivity = currentActivity
        var entryId: String? = null
        if (currentActivity is ReactSailActivity) {
            entryId = currentActivity.getEntryId()
        } else if (currentActivity is ReactSitesHomeActivity) {
            entryId = currentActivity.getEntryId()
        }
        analyticsService.logReevaluationRequestBatched(entryId, parameters?.getInt("batch_size") ?: 0)
    }
}
