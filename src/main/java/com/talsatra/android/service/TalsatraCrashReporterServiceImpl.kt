package com.talsatra.android.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.talsatra.android.R
import com.google.common.base.Charsets
import com.google.common.io.Files
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class TalsatraCrashReporterServiceImpl @Inject constructor() : TalsatraCrashReporterService {

    /**
     * Gets information about the phone and builds the email string
     *
     * @return The string that holds the phone info
     */
    private fun getFormatedPhoneDetails(context: Context): String {
        // Used when the package lookup throws.
        var versionName = "Unknown"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ignore: Exception) {
        }

        // The trailing blank lines separate this block from the error-cause heading appended in
        // createEmailCrashReportIntent.
        return """
      ====== Device Information ======
      Phone Model: ${Build.MODEL}
      Manufacturer: ${Build.MANUFACTURER}
      Brand: ${Build.BRAND}
      Android Version: ${Build.VERSION.RELEASE}
      Talsatra Version: $versionName
      Talsatra Internal Build Number: 24.4.4 (Build 26656766)
      
      
    """.trimIndent()
    }

    fun createEmailCrashReportIntent(logText: String, subject: String, phoneDetails: String): Intent {
        // The message/rfc822 type makes the chooser offer apps that handle email.
        return Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(CRASH_REPORT_EMAIL_RECIPIENT))
                .putExtra(Intent.EXTRA_TEXT, phoneDetails + "====== Error Cause ======\n" + logText)
                .setType(CONTENT_TYPE_EMAIL)
    }

    /**
     * This method will take the provided logFile and send an email report with it. It will then delete the file upon success or failure.
     *
     * @param logFile The log file to be read from
     * @param act     The current activity
     */
    override fun sendEmailReport(logFile: File, act: Activity) {
        try {
            val logOutput = Files.toString(logFile, Charsets.UTF_8)
            val emailSubject = act.getString(R.string.send_crash_email_title)

            act.startActivity(Intent.createChooser(createEmailCrashReportIntent(logOutput, emailSubject, getFormatedPhoneDetails(act)),
                    act.getString(R.string.send_crash_app_chooser)
            ))
        } catch (e: Exception) {
            Timber.e(e, "Unable to send email with crash log details.")
        } finally {
            // Runs whether reading or launching failed. The log text is already copied into the
            // intent, so the email app does not need the file.
            deleteLogFile(logFile)
        }

    }

    override fun deleteLogFile(logFile: File) {
        try {
            // File.delete reports failure through a false return, which is not checked. The catch
            // only covers thrown exceptions.
            logFile.delete()
        } catch (e: Exception) {
            Timber.e(e, "Unable to delete crash log file.")
        }
    }

    companion object {
        const val CRASH_REPORT_EMAIL_RECIPIENT = "crash.reports@support.example"
        private const val CONTENT_TYPE_EMAIL = "message/rfc822"
    }
}
