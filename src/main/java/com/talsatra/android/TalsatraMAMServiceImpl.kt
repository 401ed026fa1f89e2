/*
 * Implements the MAM service for builds without MAM. Each method logs an error, returns a fixed
 * value reporting no MAM, or does both.
 */
package com.talsatra.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.talsatra.android.mam.TalsatraMAMService
import com.talsatra.android.mam.TalsatraMAMServiceCallback
import java.util.logging.Handler
import javax.inject.Inject
import timber.log.Timber

/**
 * This class is doing nothing; non-MAM variants only log an error when MAM features are requested.
 */
class TalsatraMAMServiceImpl @Inject constructor(): TalsatraMAMService {

    companion object {
        private const val NON_MAM_LOG_MESSAGE = "Non MAM variants shouldn't try to enroll with MAM"
    }

    override fun setup(context: Context, logHandler: Handler, callback: TalsatraMAMServiceCallback) {
        Timber.e(NON_MAM_LOG_MESSAGE)
    }

    /**
     * These builds are never a MAM variant, and this call logs nothing.
     */
    override fun isMAMVariant(): Boolean = false

    /**
     * Answers true, so MAM login reads as blocked; the error is logged because the call is not
     * expected in these builds.
     */
    override fun isMAMLoginBlocked(): Boolean {
        Timber.e(NON_MAM_LOG_MESSAGE)
        return true
    }

    override fun showMAMBlockingAlert(activity: Activity) {
        Timber.e(NON_MAM_LOG_MESSAGE)
    }

    override fun loginAndEnroll(activity: Activity, callback: (Boolean) -> Void) {
        Timber.e(NON_MAM_LOG_MESSAGE)
    }

    /**
     * No managed app config is available here, so callers get null.
     */
    override fun getAppConfig(): Bundle? = null

    override fun isEnrolledAndCompliantWithCA(): Boolean = false

    override fun isAppWipeRequired(): Boolean = false

    override fun wipeOutMAMData(callback: () -> Unit) {
        Timber.e(NON_MAM_LOG_MESSAGE)
    }
}
