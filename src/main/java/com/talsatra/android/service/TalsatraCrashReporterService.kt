package com.talsatra.android.service

import android.app.Activity
import java.io.File

/**
 * Sends a crash log to the support address by email, then removes the log.
 */
interface TalsatraCrashReporterService {
    fun sendEmailReport(logFile: File, act: Activity)

    fun deleteLogFile(logFile: File)
}
