package com.talsatra.android.service

import android.content.Context
import com.talsatra.android.service.DefaultCustomTabsLauncher.CustomTabData

/**
 * Opens a sign-in URL in a browser tab.
 */
interface CustomTabsLauncher {
    fun launchUrl(context: Context, customTabData: CustomTabData)
}
