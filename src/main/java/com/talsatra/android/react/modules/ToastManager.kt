/*
 * Shows short banner toasts and keeps the last toast and its text. When the same text is shown
 * again, the earlier toast is cancelled first.
 */
package com.talsatra.android.react.modules

import android.content.Context
import android.widget.Toast
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class ToastManager @Inject constructor() {
    private var previousBannerText: String? = null
    private var bannerToast: Toast? = null
    open fun makeToast(currentBannerText: String?, context: Context?): Toast {
        return Toast.makeText(context, currentBannerText, Toast.LENGTH_SHORT)
    }

    fun displayBannerToast(currentBannerText: String?, context: Context?) {
        // Kotlin's nullable equals treats two nulls as equal. With different text the earlier
        // toast is not cancelled, so both may queue.
        if (previousBannerText.equals(currentBannerText)) {
            if (bannerToast != null) {
                bannerToast!!.cancel()
            }
        }
        bannerToast = makeToast(currentBannerText, context)
        bannerToast!!.show()
        previousBannerText = currentBannerText
    }
}
