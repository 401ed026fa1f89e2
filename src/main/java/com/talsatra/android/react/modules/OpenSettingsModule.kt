/*
 * Lets JavaScript open the app's system settings screen. IntentProvider builds the intent, and it
 * is started from the current activity.
 */
package com.talsatra.android.react.modules

import android.app.Activity
import com.talsatra.android.service.IntentProvider
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

open class OpenSettingsModule(
    reactContext: ReactApplicationContext,
    private val intentProvider: IntentProvider
) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    fun getActivity(): Activity? {
        return currentActivity
    }

    @ReactMethod
    fun openSettings() {
        // Without an attached activity the call is a no-op. The intent is built from the
        // application context but launched by the activity.
        getActivity()?.let { activity ->
            activity.startActivity(intentProvider.createAppSettingsIntent(activity.applicationContext))
        }
    }

    companion object {
        private const val NAME = "OpenSettingsModule"
    }
}
