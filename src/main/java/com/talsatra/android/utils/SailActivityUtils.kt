/*
 * Routes a form result to the activity that renders that kind of form, then builds that activity's
 * launch intent. processFormResult handles task results and processStartFormResult handles action
 * results. Both pick among the legacy mobile form, SAIL form and React launchers, which pack the
 * URL and flags into extras and start the activity for result. All six launchers use request code
 * 77, so the calling activity receives every form's outcome under the same code. The offline-form
 * uuid and shareable link reach only the activities whose launcher accepts them.
 */
package com.talsatra.android.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.talsatra.android.service.FormService.ActionFormRetrievalResult
import com.talsatra.android.service.FormService.FormResult
import com.talsatra.android.ui.BaseTalsatraActivity
import com.talsatra.android.ui.EditPendingFormActivity
import com.talsatra.android.ui.FormType
import com.talsatra.android.ui.LegacyMobileFormActivity
import com.talsatra.android.ui.ReactSailActivity
import com.talsatra.android.ui.SailFormActivity
import com.talsatra.android.ui.fragments.ReactSailFragment
import timber.log.Timber

/**
 * Shorter form for callers without offline or sharing data: the offline uuid, offline flags and
 * shareable link are passed as null, and formType keeps its null default.
 */
fun processFormResult(
    result: FormResult?,
    formUrl: Uri,
    entryId: String?,
    isAction: Boolean,
    isChaining: Boolean,
    isPrevious: Boolean,
    useReact: Boolean,
    callingActivity: Activity
) {
    processFormResult(
        result,
        formUrl,
        entryId,
        isAction,
        isChaining,
        isPrevious,
        useReact,
        callingActivity,
        null,
        null,
        null,
        null
    )
}

fun processFormResult(
    result: FormResult?,
    formUrl: Uri,
    entryId: String?,
    isAction: Boolean,
    isChaining: Boolean,
    isPrevious: Boolean,
    useReact: Boolean,
    callingActivity: Activity,
    offlineFormUuid: String?,
    offlineEnabled: Boolean?,
    notifyOfflineIncompatibility: Boolean?,
    shareableLink: String?,
    formType: FormType? = null
) {
    // A null result, or a kind with no branch here (NO_FORM or any start-form kind), falls to the
    // else branch. It is only logged, and no activity starts.
    when (result) {
        // useReact is forwarded only to the legacy mobile form, as its USE_REACT extra; the other
        // branches ignore it.
        FormResult.LEGACY_TASK ->
            startLegacyMobileFormActivity(formUrl, isAction, isChaining, isPrevious, useReact, callingActivity, entryId)
        FormResult.DYNAMIC_TASK ->
            startLegacySailFormActivity(formUrl, isAction, isChaining, isPrevious, callingActivity, entryId, null)
        // isTask is true and the title is empty, so READONLY_NAME is sent as an empty string;
        // formType and the offline and sharing values pass through unchanged.
        FormResult.REACT_TASK ->
            startReactFormInternal(
                formUrl,
                isAction,
                true,
                isChaining,
                isPrevious,
                callingActivity,
                entryId,
                "",
                offlineFormUuid,
                offlineEnabled,
                notifyOfflineIncompatibility,
                shareableLink,
                formType
            )
        FormResult.OFFLINE_TASK -> // Offline tasks open as SAIL forms, using the entry id as the offline form uuid
            startLegacySailFormActivity(formUrl, isAction, isChaining, isPrevious, callingActivity, entryId, null, entryId)
        else -> Timber.w("Unable to handle form result: %s", result)
    }
}

/**
 * Handles the result of fetching an action. Task kinds open the form at startFormSubmitUrl as a
 * chained step, and start-form kinds open the form at startFormGetUrl unchained. isAction is
 * always true and isPrevious always false; the action name becomes the form name or title for the
 * start forms and the React task.
 */
fun processStartFormResult(
    result: ActionFormRetrievalResult,
    startFormGetUrl: Uri?,
    startFormSubmitUrl: Uri?,
    actionName: String?,
    callingActivity: BaseTalsatraActivity,
    useReact: Boolean,
    notifyOfflineIncompatibility: Boolean?,
    shareableLink: String?,
    formType: FormType? = null
) {
    // Any other kind, including OFFLINE_TASK, is ignored without logging, unlike in
    // processFormResult.
    when (result.formResult) {
        // startFormSubmitUrl must be non-null for this kind, or the !! throws a
        // NullPointerException. LEGACY_START_FORM below has the same rule for startFormGetUrl.
        FormResult.LEGACY_TASK ->
            startLegacyMobileFormActivity(
                startFormSubmitUrl!!,
                true,
                true,
                false,
                useReact,
                callingActivity
            )
        FormResult.DYNAMIC_TASK ->
            startLegacySailFormActivity(startFormSubmitUrl, true, true, false, callingActivity, null, null)
        // This goes through startReactForm, so notifyOfflineIncompatibility and formType are not
        // forwarded for this kind, while REACT_START_FORM passes both.
        FormResult.REACT_TASK ->
            startReactForm(
                startFormSubmitUrl,
                true,
                false,
                true,
                false,
                callingActivity,
                actionName, null, shareableLink
            )
        // There is no form to show, so the action is treated as done and only a toast appears.
        FormResult.NO_FORM ->
            callingActivity.showActionCompletedToast()
        FormResult.LEGACY_START_FORM ->
            startLegacyMobileFormActivity(
                startFormGetUrl!!,
                true,
                false,
                false,
                useReact,
                callingActivity,
                actionName = actionName
            )
        FormResult.DYNAMIC_START_FORM ->
            startLegacySailFormActivity(
                startFormGetUrl,
                true,
                false,
                false,
                callingActivity,
                actionName = actionName,
                offlineFormUuid = result.offlineFormUuid
            )
        // offlineEnabled is always null on this path, while the offline uuid comes from the
        // retrieval result.
        FormResult.REACT_START_FORM ->
            startReactFormInternal(
                startFormGetUrl,
                true,
                false,
                false,
                false,
                callingActivity,
                title = actionName,
                offlineFormUuid = result.offlineFormUuid,
                offlineEnabled = null,
                notifyOfflineIncompatibility = notifyOfflineIncompatibility,
                shareableLink = shareableLink,
                formType = formType
        )
        else -> Unit
    }
}

/**
 * ENTRY_ID and FORM_NAME are added only when non-null, while the action, chaining, URL and
 * USE_REACT extras are always added.
 */
fun startLegacyMobileFormActivity(
    formUrl: Uri,
    isAction: Boolean,
    isChaining: Boolean,
    isPreviousTask: Boolean,
    useReact: Boolean,
    callingActivity: Activity,
    entryId: String? = null,
    actionName: String? = null
) {
    val legacyActivityIntent = Intent(callingActivity, LegacyMobileFormActivity::class.java).apply {
        entryId?.let { putExtra("ENTRY_ID", it) }
        actionName?.let { putExtra("FORM_NAME", it) }
        // Assigning flags replaces any set earlier, leaving only no-animation when a previous task
        // is reopened.
        if (isPreviousTask) {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        putExtra("IS_ACTION", isAction)
        putExtra("IS_CHAINING", isChaining)
        putExtra("FORM_URL", formUrl)
        putExtra("USE_REACT", useReact)
    }
    callingActivity.startActivityForResult(legacyActivityIntent, 77)
}

/**
 * Mirrors the legacy mobile launcher but targets SailFormActivity. It accepts a null URL, has no
 * USE_REACT extra and adds FORM_UUID only when an offline uuid is given.
 */
fun startLegacySailFormActivity(
    uiUrl: Uri?,
    isAction: Boolean,
    isChaining: Boolean,
    isPrevious: Boolean,
    callingActivity: Activity,
    entryId: String? = null,
    actionName: String? = null,
    offlineFormUuid: String? = null
) {
    val intent = Intent(callingActivity, SailFormActivity::class.java).apply {
        entryId?.let { putExtra("ENTRY_ID", it) }
        actionName?.let { putExtra("FORM_NAME", it) }
        offlineFormUuid?.let { putExtra("FORM_UUID", it) }
        if (isPrevious) {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        putExtra("IS_ACTION", isAction)
        putExtra("IS_CHAINING", isChaining)
        putExtra("FORM_URL", uiUrl)
    }
    callingActivity.startActivityForResult(intent, 77)
}

/**
 * Entry point for React forms without offline data: the uuid, offline-enabled and notify values
 * are null, and formType keeps its null default.
 */
fun startReactForm(
    uri: Uri?,
    isAction: Boolean,
    isTask: Boolean,
    isChaining: Boolean,
    isPrevious: Boolean,
    activity: Activity,
    title: String? = null,
    entryId: String? = null,
    shareableLink: String?
) {
    startReactFormInternal(
        uri,
        isAction,
        isTask,
        isChaining,
        isPrevious,
        activity,
        entryId = entryId,
        title = title,
        offlineFormUuid = null,
        offlineEnabled = null,
        notifyOfflineIncompatibility = null,
        shareableLink = shareableLink
    )
}

fun startReactFormInternal(
    uri: Uri?,
    isAction: Boolean,
    isTask: Boolean,
    isChaining: Boolean,
    isPrevious: Boolean,
    activity: Activity,
    entryId: String? = null,
    title: String? = null,
    offlineFormUuid: String? = null,
    offlineEnabled: Boolean?,
    notifyOfflineIncompatibility: Boolean?,
    shareableLink: String?,
    formType: FormType? = null
) {
    // A null or blank title becomes an empty string, so READONLY_NAME is always present; for
    // example, "  " is sent as "".
    val effectiveTitle = if (title.isNullOrBlank()) {
        ""
    } else {
        title
    }
    val intent = Intent(activity, ReactSailActivity::class.java).apply {
        entryId?.let { putExtra("ENTRY_ID", it) }
        putExtra("READONLY_NAME", effectiveTitle)
        offlineFormUuid?.let { putExtra("FORM_UUID", it) }
        shareableLink?.let { putExtra("SHAREABLE_LINK", it) }
        putExtra("READONLY_DETAIL_URL", uri)
        // The content type is fixed to ACTION_OR_TASK; pending offline forms use EDIT_PENDING_FORM
        // in startReactEditPendingFormActivity instead.
        putExtra("READONLY_REACT_CONTENT_TYPE", ReactSailFragment.ReactType.ACTION_OR_TASK)
        putExtra("IS_ACTION", isAction)
        putExtra("IS_TASK", isTask)
        putExtra("IS_CHAINING", isChaining)
        // Unlike entryId, the uuid and the link, these nullable values are put even when null.
        putExtra("FORM_OFFLINE_ENABLED", offlineEnabled)
        putExtra("NOTIFY_OFFLINE_INCOMPATIBILITY", notifyOfflineIncompatibility)
        putExtra("FORM_TYPE", formType)
        if (isPrevious) {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
    }
    activity.startActivityForResult(intent, 77)
}

fun startLegacyEditPendingFormActivity(
    formName: String?,
    offlineFormUuid: String,
    callingActivity: Activity,
    wasSavedTask: Boolean
) {
    // A null or blank name is sent as an empty FORM_NAME rather than omitted.
    val effectiveFormName = if (formName.isNullOrBlank()) {
        ""
    } else {
        formName
    }
    val intent = Intent(callingActivity, EditPendingFormActivity::class.java)
    intent.putExtra("FORM_NAME", effectiveFormName)
    intent.putExtra("FORM_UUID", offlineFormUuid)
    intent.putExtra("WAS_SAVED_TASK", wasSavedTask)
    callingActivity.startActivityForResult(intent, 77)
}

fun startReactEditPendingFormActivity(
    uiGetUri: Uri,
    uiTitle: String?,
    offlineUiUuid: String,
    callingActivity: Activity,
    wasSavedTask: Boolean,
    isFormPendingSubmission: Boolean,
    isFormRecovered: Boolean
) {
    // A null or blank title is sent as an empty READONLY_NAME, as in startReactFormInternal.
    val effectiveTitle = if (uiTitle.isNullOrBlank()) {
        ""
    } else {
        uiTitle
    }
    val intent = Intent(callingActivity, ReactSailActivity::class.java)
    intent.putExtra("READONLY_DETAIL_URL", uiGetUri)
    intent.putExtra("READONLY_NAME", effectiveTitle)
    intent.putExtra("READONLY_REACT_CONTENT_TYPE", ReactSailFragment.ReactType.EDIT_PENDING_FORM)
    intent.putExtra("FORM_UUID", offlineUiUuid)
    intent.putExtra("IS_CHAINING", false)
    // IS_ACTION and IS_TASK are always opposites: a saved task opens as a task, and anything else
    // opens as an action.
    intent.putExtra("IS_ACTION", !wasSavedTask)
    intent.putExtra("IS_TASK", wasSavedTask)
    intent.putExtra("PENDING_SUBMISSION", isFormPendingSubmission)
    intent.putExtra("RECOVERED", isFormRecovered)
    callingActivity.startActivityForResult(intent, 77)
}
