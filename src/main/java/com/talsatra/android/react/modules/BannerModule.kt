/*
 * Exposes one JavaScript call that shows a banner toast with the given text over the current
 * activity, leaving all display work to the toast manager.
 */
package com.talsatra.android.react.modules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "BannerModule")
class BannerModule(
        context: ReactApplicationContext,
        private var toastManager: ToastManager) : ReactContextBaseJavaModule(context) {

    companion object {
        private const val NAME = "BannerModule"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun displayBanner(text: String?) {
        // Both the text and the activity may be null here and are passed on unchanged.
        toastManager.displayBannerToast(text, currentActivity)
    }
}
