/*
 * Shows a report screen for an error: device, app and server details, a summary passed in the
 * launching intent, and an expression stack trace when one is supplied. onCreate stores the
 * stack-trace extra in a field and fills the text views from the builder methods. The share menu
 * item later passes the same field to buildErrorReportToShare, so what is shared matches what is
 * displayed. The injected fields must be set before onCreate runs, because buildErrorDetails reads
 * accountsProvider and sessionManager.
 */
package com.talsatra.android.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.talsatra.android.R
import com.talsatra.android.Utils
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.IntentProvider
import com.talsatra.android.service.SessionManager
import com.f2prateek.dart.Dart
import java.util.Calendar
import javax.inject.Inject

open class ErrorDetailsActivity : AppCompatActivity() {
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var accountsProvider: AccountsProvider
    @Inject
    lateinit var intentProvider: IntentProvider
    /**
     * Holds the stack-trace extra read in onCreate, which is null when the extra is absent, so
     * that the share action can rebuild the report without reading the intent again.
     */
    private var expressionErrorStackTrace: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.error_details_activity)
        super.onCreate(savedInstanceState)
        Dart.inject(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        expressionErrorStackTrace = intent.getStringExtra(EXTRA_EXPRESSION_ERROR_STACKTRACE)
        findViewById<AppCompatTextView>(R.id.error_details).text = buildErrorDetails()
        findViewById<AppCompatTextView>(R.id.error_details_title).text =
            "====== ${getString(R.string.error_details_title)} ======"
        findViewById<AppCompatTextView>(R.id.error_summary_title).text =
            "====== ${getString(R.string.error_summary_title)} ======"
        findViewById<AppCompatTextView>(R.id.error_summary).text = getSummary()
        // The stack-trace title and body views are only made visible and filled when the trace has
        // non-whitespace content; otherwise they keep whatever visibility the layout gives them.
        if (!expressionErrorStackTrace.isNullOrBlank()) {
            findViewById<AppCompatTextView>(R.id.error_stack_trace).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.error_stacktrace_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.error_stack_trace).text =
                getExpressionStackTrace(expressionErrorStackTrace)
            findViewById<AppCompatTextView>(R.id.error_stacktrace_title).text =
                "====== ${getString(R.string.expression_error_stacktrace_title)} ======"
        }
    }

    /**
     * trimMargin drops the blank first line created by the leading newline and the empty last line
     * after the final newline. The result therefore starts with the date line and has no trailing
     * newline. The date is Calendar's current time, rendered through Date's toString.
     */
    open fun buildErrorDetails(): SpannableStringBuilder {
        return SpannableStringBuilder(("\n" +
                "${getString(R.string.error_details_date_time)} ${Calendar.getInstance().time}\n" +
                "${getString(R.string.error_details_android_os_version)} ${Build.VERSION.RELEASE}\n" +
                "${getString(R.string.error_details_phone_model)} ${Build.MODEL}\n" +
                "${getString(R.string.error_details_manufacturer)} ${Build.MANUFACTURER}\n" +
                "${getString(R.string.error_details_brand)} ${Build.BRAND}\n" +
                "${getString(R.string.error_details_app_version)} 22.4.1\n" +
                "${getString(R.string.error_details_app_build_number)} 2640\n" +
                "${getString(R.string.error_details_server)} ${accountsProvider.currentAccount!!.serverDisplay}\n" +
                "${getString(R.string.error_details_server_version)} ${sessionManager.serverVersion}\n"
                ).trimMargin())
    }

    /**
     * A missing summary extra is concatenated as the text "null". trimIndent strips blank first
     * and last lines and the indentation shared by all non-blank lines, so "  a\n  b" becomes
     * "a\nb".
     */
    open fun getSummary(): SpannableStringBuilder {
        val errorSummary = intent.getStringExtra(EXTRA_ERROR_SUMMARY)
        return SpannableStringBuilder(("\n" + errorSummary + "\n").trimIndent())
    }

    /**
     * Java stack traces start their first line at column zero, so trimIndent removes no
     * indentation from them and only drops the surrounding blank lines.
     */
    open fun getExpressionStackTrace(expressionErrorStackTrace: String?): SpannableStringBuilder {
        return SpannableStringBuilder(("\n" + expressionErrorStackTrace + "\n").trimIndent())
    }

    /**
     * A null or empty trace yields only the bare details block, with no headers or summary. A
     * whitespace-only trace takes the full branch even though onCreate hides the trace views for
     * it.
     */
    @Suppress("SameParameterValue")
    open fun buildErrorReportToShare(expressionErrorStackTrace: String?): SpannableStringBuilder {
        return if (expressionErrorStackTrace.isNullOrEmpty()) {
            buildErrorDetails()
        } else {
            // The headers begin at column zero, so trimIndent only removes the leading blank line
            // and keeps each section's own layout.
            SpannableStringBuilder(("\n====== ${getString(R.string.error_details_title)} ======\n" +
                    "${buildErrorDetails()}\n" +
                    "\n====== ${getString(R.string.error_summary_title)} ======\n" +
                    "${getSummary()}\n" +
                    "\n====== ${getString(R.string.expression_error_stacktrace_title)} ======\n" +
                    "${getExpressionStackTrace(expressionErrorStackTrace)}\n"
                    ).trimIndent())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.error_details_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The result of the superclass call is ignored; the when expression alone decides whether
        // the item was handled.
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_share_error_details -> {
                // The share intent from intentProvider is wrapped in a system chooser titled with
                // the error_details_share string.
                startActivity(
                    Intent.createChooser(
                        intentProvider.createTextShareIntent(
                            this,
                            buildErrorReportToShare(expressionErrorStackTrace).toString()
                        ), getString(R.string.error_details_share)
                    )
                )
                true
            }
            else -> false
        }
    }

    companion object {
        @JvmField
        val EXPRESSION_ERROR = Utils.toRequestId(R.id.error_details_expression_error)
        @JvmField
        val UNSUPPORTED_ERROR = Utils.toRequestId(R.id.error_details_unsupported_error)
        const val EXTRA_EXPRESSION_ERROR_STACKTRACE = "EXPRESSION_ERROR_STACKTRACE"
        const val EXTRA_ERROR_SUMMARY = "ERROR_SUMMARY"
    }
}
