/*
 * Shows an error report made of device and server details, a summary and an optional expression
 * stack trace, and lets the user share the same report as plain text. ErrorDetailsScreen reads its
 * helpers from composition locals, wires the top bar's back and share actions, and passes the text
 * pieces to ErrorDetailsContent, which lays them out as titled sections. The screen and the shared
 * text both get their device lines from buildErrorDetails, which reads the clock and server data
 * anew on every call.
 */
package com.talsatra.android.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talsatra.android.R
import com.talsatra.android.inject.module.LocalAccountsProvider
import com.talsatra.android.inject.module.LocalIntentProvider
import com.talsatra.android.inject.module.LocalSessionManager
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.IntentProvider
import com.talsatra.android.service.SessionManager
import com.talsatra.android.utils.TimeZoneProvider
import java.util.Calendar

internal val errorDetailsBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
}

internal val errorDetailsShareIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Share,
        contentDescription = "Share",
        tint = colorResource(id = R.color.white)
    )
}

/**
 * The host context must be an ErrorDetailsComposeActivity, because both the back and the share
 * handlers cast it; under any other host, pressing either button throws ClassCastException.
 */
@Composable
fun ErrorDetailsScreen(summary: String?, expressionErrorStackTrace: String?) {
    val context = LocalContext.current
    val intentProvider: IntentProvider = LocalIntentProvider.current
    val accountsProvider: AccountsProvider = LocalAccountsProvider.current
    val sessionManager: SessionManager = LocalSessionManager.current
    val errorDetailsLabel = stringResource(R.string.error_details_label)
    val expressionErrorStackTraceTitle = stringResource(R.string.expression_error_stacktrace_title)

    // The report text is built inside the share handler, so its date is the moment Share is
    // pressed, not when the screen opened. Wrapping the intent in a chooser makes the user pick
    // the target app each time.
    Scaffold(
        topBar = {
            ErrorDetailsTopAppBar(
                errorDetailsLabel = errorDetailsLabel,
                onBackClicked = { (context as ErrorDetailsComposeActivity).onBackPressedDispatcher.onBackPressed() },
                onShareClicked = {
                    val errorDetailsToShare = buildErrorReportToShare(
                        expressionErrorStackTrace,
                        context,
                        summary,
                        accountsProvider,
                        sessionManager
                    )
                    val shareIntent = intentProvider.createTextShareIntent(
                        context as ErrorDetailsComposeActivity,
                        errorDetailsToShare
                    )
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context.getString(R.string.error_details_share)
                        )
                    )
                }
            )
        },
        content = {
            ErrorDetailsContent(
                context,
                sessionManager,
                accountsProvider,
                expressionErrorStackTraceTitle,
                summary,
                expressionErrorStackTrace
            )
        }
    )
}

/**
 * Holds no state; both click handlers come from the caller. The test tags let UI tests find the
 * bar and its two buttons.
 */
@Composable
fun ErrorDetailsTopAppBar(
    errorDetailsLabel: String,
    onBackClicked: () -> Unit,
    onShareClicked: () -> Unit
) {
    TopAppBar(
        title = { Text(errorDetailsLabel) },
        modifier = Modifier.testTag("error_details_top_bar"),
        navigationIcon = {
            IconButton(
                onClick = onBackClicked,
                modifier = Modifier.testTag("error_details_back_button")
            ) { Icon(Icons.Filled.KeyboardArrowLeft, "error_details_back_button") }
        },
        actions = {
            IconButton(
                onClick = onShareClicked,
                modifier = Modifier.testTag("error_details_share_button")
            ) { Icon(Icons.Filled.Share, "error_details_share_button") }
        },
        backgroundColor = colorResource(id = R.color.app_primary_dark_color),
        contentColor = Color.White
    )
}

/**
 * Each recomposition calls buildErrorDetails again, so the shown timestamp can change while the
 * screen is open.
 */
@Composable
fun ErrorDetailsContent(
    context: Context,
    sessionManager: SessionManager,
    accountsProvider: AccountsProvider,
    expressionErrorStackTraceTitle: String,
    summary: String?,
    expressionErrorStackTrace: String?
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Section(
            context.getString(R.string.error_details_title),
            buildErrorDetails(context, accountsProvider, sessionManager)
        )
        // A null summary still shows its header, with an empty body.
        Section(context.getString(R.string.error_summary_title), summary ?: "")

        // Only a null trace hides this section. An empty string still shows the header, whereas
        // buildErrorReportToShare treats an empty trace the same as a missing one.
        expressionErrorStackTrace?.let {
            Section(expressionErrorStackTraceTitle, expressionErrorStackTrace)
        }
    }
}

@Composable
fun Section(title: String, content: String) {
    // Uses the same header format as the shared text, so the screen and the report read alike.
    Text(
        text = "====== $title ======",
        modifier = SectionConstants.TITLE_BOTTOM_PADDING,
        fontSize = SectionConstants.FONT_SIZE,
        fontWeight = FontWeight.Bold
    )
    Text(
        text = content,
        modifier = SectionConstants.CONTENT_BOTTOM_PADDING,
        fontSize = SectionConstants.FONT_SIZE
    )
}

/**
 * With a null or empty stack trace, the shared text holds only the device details, and the summary
 * is left out even when one was given. Otherwise it holds three sections with the same headers as
 * the screen, separated by blank lines.
 */
fun buildErrorReportToShare(
    expressionErrorStackTrace: String?,
    context: Context,
    summary: String?,
    accountsProvider: AccountsProvider,
    sessionManager: SessionManager
) = if (expressionErrorStackTrace == null || expressionErrorStackTrace.isEmpty()) {
    buildErrorDetails(context, accountsProvider, sessionManager)
} else {
    """
        ====== ${context.getString(R.string.error_details_title)} ======
        ${buildErrorDetails(context, accountsProvider, sessionManager)}

        ====== ${context.getString(R.string.error_summary_title)} ======
        ${summary ?: ""}

        ====== ${context.getString(R.string.expression_error_stacktrace_title)} ======
        $expressionErrorStackTrace
        """.trimIndent()
}

/**
 * Produces one "label value" line per item, and trimIndent strips the shared leading indent. The
 * date is the current Date's string form. With no current account, the server line shows the text
 * "null".
 */
fun buildErrorDetails(
    context: Context,
    accountsProvider: AccountsProvider,
    sessionManager: SessionManager
) = """
        ${context.getString(R.string.error_details_date_time)} ${
    Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone()).time
}
        ${context.getString(R.string.error_details_android_os_version)} ${Build.VERSION.RELEASE}
        ${context.getString(R.string.error_details_phone_model)} ${Build.MODEL}
        ${context.getString(R.string.error_details_manufacturer)} ${Build.MANUFACTURER}
        ${context.getString(R.string.error_details_brand)} ${Build.BRAND}
        ${context.getString(R.string.error_details_app_version)} 24.4.4
        ${context.getString(R.string.error_details_app_build_number)} 26656766
        ${context.getString(R.string.error_details_server)} ${accountsProvider.currentAccount?.serverDisplay}
        ${context.getString(R.string.error_details_server_version)} ${sessionManager.serverVersion}
    """.trimIndent()
