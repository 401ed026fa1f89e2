/*
 * A Compose settings section with two diagnostics toggles, a row that copies and shares the
 * diagnostics log, and a row showing the installation ID. Each toggle's state starts from the
 * preferences object and is written back to both local state and preferences on every change. The
 * installation ID arrives later through a callback, which fills the displayed value and passes it
 * to the analytics service. Sharing goes through shareLogContents, which notifies the activity
 * lock and then opens a chooser for the log file's URI.
 */
package com.talsatra.android.ui.compose.settings

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.talsatra.android.R
import com.talsatra.android.inject.module.LocalActivityLock
import com.talsatra.android.inject.module.LocalAnalyticsService
import com.talsatra.android.inject.module.LocalTalsatraPreferences
import com.talsatra.android.inject.module.LocalClipboardProvider
import com.talsatra.android.inject.module.LocalDiagnosticsService
import com.talsatra.android.inject.module.LocalFirebaseInstallationIdProvider
import com.talsatra.android.inject.module.LocalIntentProvider
import com.talsatra.android.service.FileManager
import com.talsatra.android.service.FirebaseInstallationIdProvider
import com.talsatra.android.service.IntentProvider
import com.talsatra.android.ui.ActivityLock
import java.io.File
import timber.log.Timber

/**
 * MIME type given to the share intent, so receiving apps treat the log as plain text.
 */
const val TEXT_PLAIN_MIME_TYPE = "text/plain"

@Composable
fun DiagnosticsSection() {
    val preferences = LocalTalsatraPreferences.current
    val installationIdProvider = LocalFirebaseInstallationIdProvider.current
    val analyticsService = LocalAnalyticsService.current
    val diagnosticsService = LocalDiagnosticsService.current
    val clipboardProvider = LocalClipboardProvider.current
    val intentProvider = LocalIntentProvider.current
    val activityContext = LocalContext.current
    val activityLock = LocalActivityLock.current

    // rememberSaveable keeps the switch values across recreation, and preferences are read only
    // when this state is first created, so changes made elsewhere do not show here until that
    // state is dropped.
    val isPerformanceMonitor = rememberSaveable { mutableStateOf(preferences.isPerformanceMonitorEnabled) }
    val isDiagnosticsCollection =
        rememberSaveable { mutableStateOf(preferences.isDiagnosticsCollectionEnabled) }
    // Empty until the ID callback fires, so the ID row first shows a blank summary.
    val diagnosticsId = rememberSaveable { mutableStateOf("") }

    // Keyed on Unit, so the ID is requested once each time the section enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        installationIdProvider.get(object : FirebaseInstallationIdProvider.FirebaseIdCallback {
            override fun onComplete(id: String) {
                diagnosticsId.value = id
                analyticsService.setDiagnosticsId(id)
            }
        })
    }

    Section(
        titleRes = R.string.diagnostics_category,
        modifier = Modifier.testTag("section_diagnostics")
    ) {
        BooleanPreference(
            title = stringResource(R.string.performance_monitor),
            checked = isPerformanceMonitor.value,
            onCheckedChange = {
                isPerformanceMonitor.value = it
                preferences.setPerformanceMonitorEnabled(it)
            }
        )
        BooleanPreference(
            title = stringResource(R.string.collect_diagnostics),
            checked = isDiagnosticsCollection.value,
            onCheckedChange = {
                isDiagnosticsCollection.value = it
                preferences.setDiagnosticsCollectionEnabled(it)
            }
        )
        // The row is clickable only while collection is on, and the summary text follows the same
        // flag.
        TextPreference(
            title = stringResource(R.string.diagnostics_send),
            summary = if (isDiagnosticsCollection.value) stringResource(R.string.diagnostics_summary_on)
                else stringResource(R.string.diagnostics_summary_off),
            onClick = {
                val clipData = ClipData.newPlainText("", diagnosticsService.logContents)
                try {
                    // A clipboard failure is logged and swallowed, so the share step below runs
                    // whether or not the copy worked.
                    clipboardProvider.clipboard.setPrimaryClip(clipData)
                    Toast.makeText(activityContext, R.string.logs_copied, Toast.LENGTH_SHORT).show()
                } catch (ex: Exception) {
                    Timber.e("Error while trying to copy diagnostic logs to clipboard: ${ex.message}")
                }
                shareLogContents(activityContext, diagnosticsService.log, intentProvider, activityLock)
            },
            enabled = isDiagnosticsCollection.value
        )
        TextPreference(
            title = stringResource(R.string.diagnostics_id),
            summary = diagnosticsId.value,
            onClick = {
                val clipData = ClipData.newPlainText("installation id", diagnosticsId.value)
                clipboardProvider.clipboard.setPrimaryClip(clipData)
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // The toast appears only on API 32 and below, since Android 13 and later show
                    // their own confirmation when text is copied.
                    Toast.makeText(activityContext, R.string.diagnostics_id_copied, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }
}

fun shareLogContents(
    context: Context,
    logFile: File?,
    intentProvider: IntentProvider,
    activityLock: ActivityLock
) {
    // With no log file nothing is shared, though the clipboard copy and its toast have already
    // happened.
    if (logFile == null) {
        return
    }
    // The safe cast gives null when the context is not an Activity, and that null is passed on to
    // the provider.
    val shareIntent = intentProvider.createShareIntent(
        context as? Activity,
        FileManager.getSharableUri(context, logFile),
        TEXT_PLAIN_MIME_TYPE
    )
    val chooserTitle = context.getString(R.string.send_logs_chooser)
    // The lock is notified before startActivity, so it records the outgoing launch before the
    // chooser opens.
    activityLock.activityStartedOtherActivity(shareIntent)
    context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
}
