/*
 * Reads a React form response through the parent converter and links the result to offline
 * storage. Results that are not a ReactContainerWrapper come back unchanged. When no offline form
 * UUID was given, the cached-form-hash header decides the path. If the header is present, a new
 * OfflineForm is created: a task keyed by taskFeedEntryId, or else an action with a fresh random
 * UUID. It is registered with the active-forms tracker and saved, and its attachments are cached.
 * If the header is absent, cached responses for the form URL are deleted. When a UUID was given,
 * only that stored form's latest response is updated.
 */
package com.talsatra.android.service.converters

import android.net.Uri
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.DeviceAttributes
import com.talsatra.android.database.AccountDataDb
import com.talsatra.android.database.AccountExtraData
import com.talsatra.android.database.CacheController
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.OfflineFormTable
import com.talsatra.android.model.forms.AbstractContainerWrapper
import com.talsatra.android.model.forms.ReactContainerWrapper
import com.talsatra.android.service.ActiveOfflineFormsTracker
import com.talsatra.android.service.ModernUiAttachmentsExtractorProvider
import com.talsatra.android.service.ReactFormMessageConverter
import com.talsatra.android.service.SessionManager
import com.talsatra.android.service.attachmentsExtractor.ModernUiAttachmentsExtractor
import org.springframework.http.HttpInputMessage
import timber.log.Timber
import java.util.UUID

/**
 * formGetUrl, offlineFormUuid and taskFeedEntryId are fixed per converter instance, so together
 * they decide which storage branch every response read by this instance takes.
 */
class ReactOfflineMessageConverter(
    private val formGetUrl: Uri?,
    val offlineFormUuid: String?,
    deviceAttributes: DeviceAttributes,
    val session: SessionManager,
    private val accountData: AccountDataDb,
    private val cache: CacheController,
    val taskFeedEntryId: String?,
    private val attachmentsExtractorProvider: ModernUiAttachmentsExtractorProvider,
    val preferences: TalsatraPreferences,
    val activeOfflineFormsTracker: ActiveOfflineFormsTracker
) : ReactFormMessageConverter(session, deviceAttributes, false) {

    override fun readInternal(
        clazz: Class<out AbstractContainerWrapper>?,
        inputMessage: HttpInputMessage
    ): AbstractContainerWrapper {
        // Here, we read the message payload.
        val abstractContainerWrapper = super.readInternal(clazz, inputMessage)
        // A null result from the parent also fails this check, so the `!!` below throws rather
        // than returning null.
        if (abstractContainerWrapper !is ReactContainerWrapper) {
            return abstractContainerWrapper!!
        }
        // A null or empty UUID means no offline record exists yet for this response, so one may be
        // created here.
        if (offlineFormUuid.isNullOrEmpty()) {
            val cachedResponseHash = inputMessage.headers.getFirst(
                "X-Talsatra-Offline-Cached-Form-Hash"
            )

            // The header's presence alone marks the form as usable offline, and its value is
            // stored as the form's cached hash.
            if (cachedResponseHash != null) {
                // Store the form for later offline usage together with its cached form hash
                val offlineFormTable: OfflineFormTable = accountData.offlineFormTable
                val uiJson = abstractContainerWrapper.reactUi.uiJson
                // A non-empty taskFeedEntryId makes a task keyed by that id; otherwise an action
                // gets a new random UUID. In both cases the tracker learns the id before the
                // record is written.
                val form: OfflineForm = if (!taskFeedEntryId.isNullOrEmpty()) {
                    activeOfflineFormsTracker.addForm(taskFeedEntryId)
                    val accountsExtraData: AccountExtraData? =
                        preferences.getAccountsExtraData(preferences.getSelectedAccountId())
                    // Kotlin's toString on a null Uri yields "null", so a null formGetUrl is
                    // stored as that text rather than failing.
                    OfflineForm.createTask(
                        taskFeedEntryId,
                        "",
                        formGetUrl.toString(),
                        cachedResponseHash,
                        uiJson,
                        true,
                        session.offlineBundleVersion,
                        accountsExtraData?.calendarHash
                    )
                } else {
                    val formUuid = UUID.randomUUID().toString()
                    activeOfflineFormsTracker.addForm(formUuid)
                    val accountsExtraData: AccountExtraData? =
                        preferences.getAccountsExtraData(preferences.getSelectedAccountId())
                    OfflineForm.createAction(
                        formGetUrl.toString(),
                        cachedResponseHash,
                        uiJson,
                        true,
                        session.offlineBundleVersion,
                        accountsExtraData?.calendarHash,
                        formUuid
                    )
                }
                offlineFormTable.createForm(form)
                // The stored record's UUID is copied onto the wrapper so later code can refer to
                // the same offline record.
                abstractContainerWrapper.offlineFormUuid = form.formUuid
                // The `!!` throws if the response had no UI JSON; by then the form record has
                // already been created.
                val extractor: ModernUiAttachmentsExtractor = attachmentsExtractorProvider.get(uiJson!!, session)
                cache.storeAttachmentsForOfflineForm(form.formUuid, extractor.getAttachments())
            } else {
                // if cachedResponseHash is null it means that the form will not work offline anymore
                // so if there was a cached form we should clear it
                if (formGetUrl != null) {
                    try {
                        // A failed delete is only logged, so the parsed wrapper is still returned
                        // to the caller.
                        cache.deleteResponses(formGetUrl.toString())
                    } catch (e: Exception) {
                        Timber.e(e, "Error while deleting offline form for: $formGetUrl")
                    }
                }
            }
        } else {
            // The offline form already exists, so update its latest response
            // instead of creating a duplicate action or task.
            val reactUi = abstractContainerWrapper.reactUi
            // Without UI JSON the stored latest response is left as it was.
            if (reactUi?.uiJson != null) {
                accountData.offlineFormTable
                    .updateLatestFormResponse(offlineFormUuid, reactUi.uiJson)
            }
        }

        return abstractContainerWrapper
    }
}
