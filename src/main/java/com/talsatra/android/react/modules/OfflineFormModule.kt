/*
 * Exposes to React Native JavaScript the native operations an offline form needs: queuing,
 * updating and deleting save requests, storing form responses and file-upload state, dismissing
 * the form, and running reevaluations and file uploads through the offline evaluator. Most bridge
 * methods get an OfflineFormManager for the form UUID from the factory and return early with a log
 * when that manager has no stored form. Save requests are stored as ReactReevaluationRequest rows.
 * The update and delete paths find one by parsing each pending row's JSON and matching its uuid to
 * the client UUID. Reevaluation and upload run on the RxJava io scheduler and answer through the
 * JS callback.
 */
package com.talsatra.android.react.modules

import com.talsatra.android.Json
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.OfflineFormManager
import com.talsatra.android.database.OfflineFormManagerFactory
import com.talsatra.android.dui.ReevaluationRequest
import com.talsatra.android.model.ReevaluationRequestReactValue
import com.talsatra.android.service.offline.OfflineEvaluatorController
import com.talsatra.android.ui.ReactSailActivity
import com.talsatra.android.ui.fragments.CustomInterfaceFragment
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import timber.log.Timber

@ReactModule(name = OfflineFormModule.NAME)
class OfflineFormModule(
    reactContext: ReactApplicationContext,
    private val offlineFormManagerFactory: OfflineFormManagerFactory,
    private val offlineEvaluatorController: OfflineEvaluatorController
) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun uploadFileOffline(
        formUuid: String,
        nativeContainerId: String?,
        fileMetadata: ReadableMap,
        callback: Callback
    ) {
        // fromCallable defers the controller call until subscription, and subscribeOn(io) runs it
        // on a background thread, so the bridge thread is not blocked by the upload.
        Single.fromCallable {
            offlineEvaluatorController.uploadFileOffline(
                formUuid,
                fileMetadata.toHashMap()
            )
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    callback.invoke(it)
                },
                {
                    Timber.e(it, "Error uploading file offline, uploadFileOffline threw an error")
                    // JavaScript tells a failed upload apart by the null argument; the error
                    // itself is only logged.
                    callback.invoke(null)
                }
            )
    }

    /**
     * Queues a new save request in SET state under the given index and component. The call is
     * ignored when no form is stored or the form is a dynamic offline form.
     */
    @ReactMethod
    fun persistSaveRequest(
        formUuid: String,
        saveRequestJson: String,
        saveRequestIndex: Int,
        componentId: String
    ) {
        val manager = offlineFormManagerFactory.get(formUuid)
        val form = manager.offlineForm
        if (form == null) {
            Timber.w("Could not find form in database for UUID: %s", manager.offlineFormUuid)
            return
        } else if (form.isDynamicOfflineForm) {
            Timber.d(
                "Ignoring persistSaveRequest for Dynamic Offline form. UUID: %s",
                formUuid
            )
            return
        }
        Timber.d(
            "persistSaveRequest - UUID: %s, saveRequestIndex: %d, componentId: %s",
            formUuid,
            saveRequestIndex,
            componentId
        )
        // saveRequestIndex is widened from Int to Long, and no databaseId is passed, so this
        // creates a new row instead of updating one.
        manager.createReevaluationRequest(
            ReactReevaluationRequest(
                formUuid,
                saveRequestIndex.toLong(),
                componentId,
                saveRequestJson,
                ReevaluationRequest.State.SET
            )
        )
    }

    @ReactMethod
    fun save(formUuid: String) {
        Timber.d("save - UUID: %s", formUuid)
        // Only a ReactSailActivity can save and finish; under any other activity, or none, this
        // call does nothing, and formUuid is used only for logging.
        val currentActivity = currentActivity
        if (currentActivity is ReactSailActivity) {
            currentActivity.offlineSaveAndFinish()
        }
    }

    @ReactMethod
    fun updateOfflineForm(formUuid: String, formJson: String, lastSuccessfulSaveRequestIndex: Int) {
        Timber.d(
            "updateOfflineForm - UUID: %s, lastRequestIndex: %d",
            formUuid,
            lastSuccessfulSaveRequestIndex
        )
        val formManager = offlineFormManagerFactory[formUuid]
        if (!isValidUuid(formManager)) {
            return
        }
        // The form JSON is written first, then the index of the last save request the server
        // accepted, so both describe the same form state.
        formManager.updateLatestFormResponse(formJson)
        formManager.updateLastEvaluatedRequest(lastSuccessfulSaveRequestIndex.toLong())
    }

    /**
     * Replaces the JSON of one pending save request, matched by client UUID. Its index, component
     * and database id are kept, so the existing row is rewritten instead of a new one being added.
     * A null or empty clientUuid aborts before any lookup.
     */
    @Throws(IOException::class)
    @ReactMethod
    fun updateSaveRequest(formUuid: String, saveRequestJson: String, clientUuid: String?) {
        Timber.d("updateSaveRequest - formUUID: %s, clientUuid: %s", formUuid, clientUuid)
        if (clientUuid == null || clientUuid.isEmpty()) {
            Timber.e("Trying to update a saveRequest without clientUuid")
            return
        }
        val formManager = offlineFormManagerFactory[formUuid]
        if (!isValidUuid(formManager)) {
            return
        }
        val form = formManager.offlineForm
        if (form == null || form.isDynamicOfflineForm) {
            Timber.d("Ignoring updateSaveRequest for Dynamic Offline form. UUID: $formUuid")
            return
        }
        // Pending requests are expected to be ReactReevaluationRequest rows. find parses each
        // row's reactValue in turn and returns the first whose uuid equals clientUuid, or null if
        // none does.
        @Suppress("UNCHECKED_CAST")
        val reevaluationRequest = (formManager.pendingReevaluationRequests as List<ReactReevaluationRequest>)
            .find {
                Json.m().readValue(
                    it.reactValue,
                    ReevaluationRequestReactValue::class.java
                ).uuid == clientUuid
            }
        if (reevaluationRequest == null) {
            Timber.e("Trying to update a saveRequest that does not exist")
            return
        }
        val index = reevaluationRequest.getIndex()
        val componentId = reevaluationRequest.componentId
        val state = ReevaluationRequest.State.SET
        // Carrying the stored databaseId into the new object is what lets
        // updateReevaluationRequest target the existing row.
        val databaseId = reevaluationRequest.id
        formManager.updateReevaluationRequest(
            ReactReevaluationRequest(
                formUuid,
                index,
                componentId,
                saveRequestJson,
                state,
                databaseId = databaseId
            )
        )
    }

    /**
     * Uses the same client-UUID lookup as updateSaveRequest, then deletes by the request's index
     * narrowed to Int, not by its database id.
     */
    @Throws(IOException::class)
    @ReactMethod
    fun deleteSaveRequest(formUuid: String, clientUuid: String?) {
        Timber.d("deleteSaveRequest - UUID: %s, clientUuid: %s", formUuid, clientUuid)
        if (clientUuid == null || clientUuid.isEmpty()) {
            Timber.e("Trying to delete a saveRequest without clientUuid")
            return
        }
        val formManager = offlineFormManagerFactory[formUuid]
        if (!isValidUuid(formManager)) {
            return
        }
        val form = formManager.offlineForm
        if (form == null || form.isDynamicOfflineForm) {
            Timber.d("Ignoring deleteSaveRequest for Dynamic Offline form. UUID: $formUuid")
            return
        }

        @Suppress("UNCHECKED_CAST")
        val reevaluationRequest = (formManager.pendingReevaluationRequests as List<ReactReevaluationRequest>)
            .find {
                Json.m().readValue(
                    it.reactValue,
                    ReevaluationRequestReactValue::class.java
                ).uuid == clientUuid
            }
        if (reevaluationRequest == null) {
            Timber.e("Trying to delete a saveRequest that does not exist")
            return
        }
        formManager.deleteReevaluationRequest(reevaluationRequest.indexValue.toInt())
    }

    /**
     * Maps the JS action to a form status. For example, "SUBMIT" gives SUBMITTED. A null or
     * unlisted action gives null, which is passed unchanged to dismissOfflineForm.
     */
    @ReactMethod
    fun dismiss(formUuid: String, action: String?) {
        Timber.d("submitOfflineForm - UUID: %sd", formUuid)
        val formManager = offlineFormManagerFactory[formUuid]
        if (!isValidUuid(formManager)) {
            return
        }
        formManager.dismissOfflineForm(ACTIONS_TO_FORM_STATUS[action])
    }

    /**
     * Stores the upload state string exactly as received, null included, but only when a form is
     * stored for the UUID.
     */
    @ReactMethod
    fun persistFileUploadState(
        formUuid: String,
        fileUploadState: String?
    ) {
        Timber.d("Persisting file upload state - UUID: %sd", formUuid)
        val formManager = offlineFormManagerFactory[formUuid]
        if (!isValidUuid(formManager)) {
            return
        }
        formManager.persistFileUploadState(fileUploadState)
    }

    /**
     * Fails at once with an error map of empty strings when the uuid is null or empty or no
     * offline evaluator is available. Otherwise it counts the attempt, only if a form is stored,
     * and then evaluates in the background.
     */
    @ReactMethod
    fun reevaluate(
        uuid: String?,
        nativeContainerId: String?,
        request: String?,
        callback: Callback
    ) {
        if (uuid == null || uuid.isEmpty() || !offlineEvaluatorController.isOfflineEvaluatorAvailableForForm(
                uuid
            )
        ) {
            callback.invoke(createErrorMap(null))
            return
        }
        val formManager = offlineFormManagerFactory[uuid]
        if (isValidUuid(formManager)) {
            formManager.incrementReevaluationCount()
        }
        Single.fromCallable {
            // A null result from the controller throws inside the callable, which sends control to
            // the error handler below and yields an error map.
            offlineEvaluatorController.reevaluate(
                uuid,
                request
            )!!
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // For an ERROR result the callback is not invoked here. It is handed, with the
                    // error map, to the current activity when that activity implements
                    // OfflineActionListener; under any other activity the callback is never
                    // called.
                    if (it.resultType == ERROR) {
                        Timber.e(
                            it.e,
                            "The reevaluation resulted in an error condition."
                        )
                        val map = createErrorMap(it.e)
                        val activity = currentActivity
                        if (activity is CustomInterfaceFragment.OfflineActionListener) {
                            activity.onExpressionError(it, callback, map)
                        }
                    } else {
                        val map = Arguments.createMap().apply {
                            putString("resultType", it.resultType)
                            putString("ui", it.ui)
                            putString("action", it.action)
                        }
                        callback.invoke(map)
                    }

                    // Runs after both the error-result and the success branches, but not when the
                    // Single itself fails.
                    formManager.updateLastReevaluationTime()
                },
                {
                    Timber.e(it, "Error when reevaluating the form on the client.")
                    callback.invoke(createErrorMap(it))
                }
            )
    }

    /**
     * A null documentId is logged and ignored. The uuid is force-unwrapped, so a null uuid throws
     * before any lookup.
     */
    @ReactMethod
    @Throws(Exception::class)
    fun persistDeletedFileId(uuid: String?, documentId: Int?) {
        if (documentId == null) {
            Timber.e("Cannot add null documentId to deletedFileIds list")
            return
        }
        val formManager = offlineFormManagerFactory[uuid!!]
        if (isValidUuid(formManager)) {
            formManager.addDeletedFileIdToForm(documentId)
        }
    }

    /**
     * Builds {error: {error, message}} from the throwable's toString and localized message; a null
     * throwable, or a missing message, gives empty strings.
     */
    private fun createErrorMap(error: Throwable?): ReadableMap {
        val errorObject = Arguments.createMap()
        errorObject.putString("error", error?.toString() ?: "")
        errorObject.putString("message", error?.localizedMessage ?: "")

        val result = Arguments.createMap()
        result.putMap("error", errorObject)
        return result
    }

    /**
     * Despite its name, this checks whether the manager has a stored form, logging the UUID at
     * debug level when it does not.
     */
    private fun isValidUuid(formManager: OfflineFormManager): Boolean {
        if (formManager.offlineForm == null) {
            Timber.d(
                "Could not find form in database for UUID: %s",
                formManager.offlineFormUuid
            )
            return false
        }
        return true
    }

    companion object {
        const val NAME = "OfflineFormModule"
        private const val ERROR = "ERROR"

        /**
         * Keys are the action strings that dismiss receives from JavaScript.
         */
        private val ACTIONS_TO_FORM_STATUS = mapOf(
            "SUBMIT" to OfflineForm.OfflineFormStatus.SUBMITTED,
            "REJECT_TASK" to OfflineForm.OfflineFormStatus.REJECTED,
            "UNACCEPT" to OfflineForm.OfflineFormStatus.UNACCEPTED
        )
    }
}
