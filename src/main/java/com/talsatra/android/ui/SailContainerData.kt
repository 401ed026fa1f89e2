/*
 * Holds what a React SAIL screen needs to render: the UI config URL, the UI payload, the screen
 * type, pending reevaluation requests, upload state and an offline form id. The factories fill
 * only the fields that fit each screen type. The title is only set through forRecordOrReport.
 */
package com.talsatra.android.ui

import android.net.Uri
import com.talsatra.android.Utils
import com.talsatra.android.model.forms.ReactUserInterface
import com.talsatra.android.react.modules.ReactReevaluationRequest
import com.talsatra.android.service.FormService
import com.talsatra.android.ui.fragments.ReactSailFragment

class SailContainerData(
    val uiConfigUrl: String?,
    val ui: String,
    val reactType: ReactSailFragment.ReactType,
    val pendingReevaluationRequestList: List<ReactReevaluationRequest>?,
    val fileUploadState: String?,
    val offlineFormUuid: String?
) {
    /**
     * Set only by forRecordOrReport, so action, task and pending-form data always carry a null
     * title.
     */
    var uiTitle: String? = null
        private set

    /**
     * Delegates to Utils.isStringBlank, so the result depends on how that helper treats null and
     * whitespace.
     */
    fun hasUiTitle(): Boolean = !Utils.isStringBlank(uiTitle)

    companion object {
        @JvmStatic
        fun forActionOrTask(
            uiConfigUri: String?,
            ui: String,
            offlineFormUuid: String?
        ): SailContainerData {
            // Pending requests and upload state stay null because only the pending-form path in
            // getSailContainerData has them.
            return SailContainerData(
                uiConfigUrl = uiConfigUri,
                ui = ui,
                reactType = ReactSailFragment.ReactType.ACTION_OR_TASK,
                pendingReevaluationRequestList = null,
                fileUploadState = null,
                offlineFormUuid = offlineFormUuid,
            )
        }

        @JvmStatic
        fun forRecordOrReport(
            uiConfigUri: String?,
            ui: String,
            title: String?,
            reactType: ReactSailFragment.ReactType
        ): SailContainerData {
            // The last three positional nulls fill pendingReevaluationRequestList, fileUploadState
            // and offlineFormUuid in declaration order. Record and report screens therefore have
            // no offline form id.
            val data = SailContainerData(
                uiConfigUrl = uiConfigUri,
                ui = ui,
                reactType = reactType,
                null,
                null,
                null
            )
            data.uiTitle = title
            return data
        }

        @JvmStatic
        fun getSailContainerData(
            formData: Any,
            formUrl: Uri,
            offlineFormUuid: String?
        ): SailContainerData? {
            var formContainerData: SailContainerData? = null
            // A ReactUserInterface becomes an ACTION_OR_TASK screen built from its uiJson. A
            // ModernPendingUiData becomes EDIT_PENDING_FORM with its current UI, pending requests
            // and upload state.
            if (formData is ReactUserInterface) {
                formContainerData = forActionOrTask(
                    formUrl.toString(),
                    formData.uiJson,
                    offlineFormUuid
                )
            } else if (formData is FormService.ModernPendingUiData) {
                formContainerData = SailContainerData(
                    uiConfigUrl = formUrl.toString(),
                    ui = formData.current,
                    reactType = ReactSailFragment.ReactType.EDIT_PENDING_FORM,
                    pendingReevaluationRequestList = formData.pendingReevaluationRequests,
                    fileUploadState = formData.fileUploadState,
                    offlineFormUuid = offlineFormUuid,
                )
            }
            // Null when formData is neither of the two handled types, so callers must handle a
            // null result.
            return formContainerData
        }
    }
}
