/*
 * Takes JavaScript error messages, asks the current activity to show an error if it implements
 * JsErrorHandler, then records the message with Crashlytics.
 */
package com.talsatra.android.react.modules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.common.annotations.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class HandleJsErrorModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    companion object {
        private const val NAME = "HandleJsErrorModule"
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Re-checked on every access, so it follows whichever activity is current.
     */
    private val errorHandler: JsErrorHandler?
        get() = if (currentActivity is JsErrorHandler) currentActivity as JsErrorHandler else null

    @ReactMethod
    fun handleJsError(exception: String) {
        errorHandler?.displayJsError()
        log(exception)
    }

    @VisibleForTesting
    open fun log(exception: String) {
        // The message is wrapped in a new Exception so Crashlytics records it as a non-fatal
        // report.
        FirebaseCrashlytics.getInstance().recordException(Exception(exception))
    }

    interface JsErrorHandler {
        fun displayJsError()
    }
}
