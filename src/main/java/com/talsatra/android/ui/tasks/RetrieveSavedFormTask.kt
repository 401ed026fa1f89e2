/*
 * Looks up a stored offline form by entry id and returns it only when its status is SAVED. For
 * MODERN_STATIC_FORM forms it first has FormService create a backup pending form and returns that
 * form's uuid alongside it.
 */
package com.talsatra.android.ui.tasks

import com.talsatra.android.database.AccountDataDb
import com.talsatra.android.database.CacheControllerProvider
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.OfflineFormManager
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.FormService
import com.talsatra.android.service.SessionManager

open class RetrieveSavedFormTask(
    private val entryId: String,
    private val accountDataDb: AccountDataDb?,
    private val session: SessionManager,
    private val analyticsService: AnalyticsService,
    private val cacheControllerProvider: CacheControllerProvider,
    private val formService: FormService
) : SafeAsyncTask<RetrieveSavedFormTask.OpenSavedTaskResult>() {
    /**
     * Returns null when no offline form exists for the entry or when its status is anything other
     * than SAVED.
     */
    override fun call(): OpenSavedTaskResult? {
        val offlineFormManager = OfflineFormManager(
            entryId,
            accountDataDb, session.typeService, analyticsService, cacheControllerProvider
        )
        val offlineForm = offlineFormManager.getOfflineForm()
        return if (offlineForm == null || offlineForm.getStatus() != OfflineForm.OfflineFormStatus.SAVED) {
            null
        } else {
            if (offlineForm.getUiType() === OfflineForm.UiType.MODERN_STATIC_FORM) {
                val backupFormUuid = formService.createReactBackupPendingForm(offlineForm)
                OpenSavedTaskResult(offlineForm, backupFormUuid)
            } else {
                OpenSavedTaskResult(offlineForm, null)
            }
        }
    }

    /**
     * Carries the form and the backup uuid; the uuid is null for every UI type except
     * MODERN_STATIC_FORM.
     */
    class OpenSavedTaskResult(
        val offlineForm: OfflineForm,
        val backupFormUuid: String?
    )
}
