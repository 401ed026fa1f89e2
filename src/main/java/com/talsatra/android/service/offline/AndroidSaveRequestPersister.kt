/*
 * Turns a serialized save request into a reevaluation request stored through the
 * OfflineFormManager. The JSON is parsed into a map to read the component id and the offline
 * request id. These are combined with the manager's current offline form UUID and the raw JSON,
 * and stored in the SET state.
 */
package com.talsatra.android.service.offline

import com.talsatra.android.Json
import com.talsatra.android.database.OfflineFormManager
import com.talsatra.android.dui.ReevaluationRequest
import com.talsatra.android.react.modules.ReactReevaluationRequest
import com.torneno.environments.client.sail.OfflineFormSaveRequestPersister
import timber.log.Timber

/**
 * Persists form data (i.e. save requests) through the [OfflineFormManager].
 */
class AndroidSaveRequestPersister(private val formManager: OfflineFormManager) : OfflineFormSaveRequestPersister() {

    override fun persistJson(saveRequestJson: String?) {
        // A null request is logged and then rejected with NullPointerException rather than
        // silently skipped.
        if (saveRequestJson == null) {
            Timber.d("persistSaveRequest: Passed a `null` for saveRequest. Not persisting anything.")
            throw NullPointerException("saveRequest may not be null")
        }
        val uuid = formManager.getOfflineFormUuid()
        val saveRequestMap = Json.convertToMap(saveRequestJson)
        val componentId = saveRequestMap["_cId"] as String
        // The request id arrives as a string and must parse as a Long, so "7" becomes 7. A missing
        // key or a non-string value fails the cast, and a non-numeric string throws
        // NumberFormatException.
        val offlineRequestId = (saveRequestMap["offlineRequestId"] as String).toLong()

        Timber.d("persistSaveRequest - UUID: %s, saveRequestIndex: %d, componentId: %s", uuid, offlineRequestId, componentId)
        Timber.d("persistSaveRequest - saveRequestJson: %s", saveRequestJson)

        val reactReevaluationRequest = ReactReevaluationRequest(uuid, offlineRequestId, componentId, saveRequestJson, ReevaluationRequest.State.SET)
        formManager.createReevaluationRequest(reactReevaluationRequest)
    }
}
