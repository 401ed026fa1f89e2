/*
 * Persists the running offline form's state through OfflineFormManager as the offline engine
 * reports it. Save requests arrive as JSON. If their nested model's action is SAVE, the form is
 * saved and its backup pending form is replaced through FormService. Any other request is stored
 * as a reevaluation request keyed by form UUID, request index and component id. After
 * offlineFormDiscarded() is called, save requests are ignored, while UI config, context and
 * extra-data writes still proceed.
 */
package com.talsatra.android.service.offline

import com.talsatra.android.Json
import com.talsatra.android.database.OfflineFormManager
import com.talsatra.android.dui.ReevaluationRequest
import com.talsatra.android.model.forms.OfflineFormExtraData
import com.talsatra.android.react.modules.ReactReevaluationRequest
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FormService
import com.torneno.environments.client.sail.OfflineFormDataManager
import timber.log.Timber
import javax.inject.Provider

private const val SAVE_ACTION = "SAVE"

/**
 * Android specific implementation of [OfflineFormDataManager] used to persist offline data.
 *
 * @property formManager a [OfflineFormManager] used to persist offline data for the running offline form
 * @property formServiceProvider provider for the [FormService] in order to handle the backup offline form
 * @param analyticsService for reporting errors
 */
class AndroidOfflineFormDataManager(
    private val formManager: OfflineFormManager,
    private val formServiceProvider: Provider<FormService>,
    private val analyticsService: AnalyticsService
) : OfflineFormDataManager() {

    /**
     * Nothing resets this flag, so once it is set the instance drops every later save request.
     */
    private var offlineFormDiscarded = false

    override fun persistSaveRequestJson(saveRequestJson: String?) {
        if (offlineFormDiscarded) {
            Timber.d("persistSaveRequest - offline form is no longer available so do not process save request.")
            return
        }
        // Unlike the discarded case, which returns quietly, a null request is logged and then
        // rejected with an exception.
        if (saveRequestJson == null) {
            Timber.d("persistSaveRequest: Passed a `null` for saveRequest. Not persisting anything.")
            throw NullPointerException("saveRequest may not be null")
        }

        val saveRequestBodyObject = Json.convertToMap(saveRequestJson)

        // These casts throw if either key is missing or not a string. offlineRequestId must be a
        // decimal string: "12" becomes 12L, and anything else makes toLong throw.
        val componentId = saveRequestBodyObject["_cId"] as String
        val saveRequestIndex = saveRequestBodyObject["offlineRequestId"] as String
        val saveRequestIndexLong = saveRequestIndex.toLong()
        val uuid = formManager.offlineFormUuid
        Timber.d("persistSaveRequest - UUID: %s, saveRequestIndex: %d, componentId: %s", uuid, saveRequestIndexLong, componentId)

        // The "model" field is itself a JSON string, so it is parsed a second time to read its
        // action.
        if (isAction(saveRequestBodyObject, SAVE_ACTION)) {
            formManager.saveOfflineForm()
            // After saving, the old backup for this UUID is deleted before a new backup is created
            // from the refreshed form.
            formServiceProvider.get().apply {
                deleteBackupForm(uuid)
                createReactBackupPendingForm(formManager.getOfflineForm())
            }
        } else {
            // The `!!` throws if the manager has no offline form UUID.
            val reevaluationRequest: ReevaluationRequest = ReactReevaluationRequest(
                uuid!!,
                saveRequestIndexLong,
                componentId,
                saveRequestJson,
                ReevaluationRequest.State.SET
            )
            formManager.createReevaluationRequest(reevaluationRequest)
        }
    }

    private fun isAction(saveRequest: Map<String, Any?>, action: String) = getActionFromSaveRequest(saveRequest) == action

    private fun getActionFromSaveRequest(saveRequest: Map<String, Any?>): String? {
        // A missing model yields a null action, so the request is treated as a reevaluation, not a
        // save.
        val modelString: String = saveRequest["model"] as String? ?: return null
        val modelObject = Json.convertToMap(modelString)
        return modelObject["action"] as String?
    }

    fun offlineFormDiscarded() {
        offlineFormDiscarded = true
    }

    /**
     * Null or empty configs are skipped without any log.
     */
    override fun persistLatestUiConfigJson(latestOfflineReevaluatedUiConfig: String?) {
        // write to the entity only if this is neither null nor empty
        latestOfflineReevaluatedUiConfig?.takeIf { it.isNotEmpty() }
            ?.apply { formManager.updateLatestOfflineReevaluatedUiConfig(this) }
    }

    /**
     * Null or empty context writes nothing; it is logged and recorded as an analytics breadcrumb
     * instead.
     */
    override fun persistLatestContextJson(latestContext: String?) {
        if (!latestContext.isNullOrEmpty()) {
            formManager.updateLatestContext(latestContext)
        } else {
            Timber.e("Could not persist null latest context.")
            analyticsService.dropBreadCrumb("AndroidOfflineFormDataPersister", "persistLatestContextJson", "latestContext is null.")
        }
    }

    override fun getOriginalUiConfig() = formManager.offlineForm?.originalUiConfigJson

    /**
     * The flag is wrapped in a fresh OfflineFormExtraData on each call.
     */
    override fun persistBatchedRequestsOptimizationEnabled(batchedRequestsOptimizationEnabled: Boolean) {
        formManager.updateOfflineFormExtraData(
            OfflineFormExtraData(batchedRequestsOptimizationEnabled)
        )
    }
}
