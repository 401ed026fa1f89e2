/*
 * Opens a URL in a Custom Tab after choosing which browser package should handle it. When a
 * browser name is given, it must be a key of BROWSER_PACKAGE_MAP, otherwise
 * BrowserNotFoundException is thrown. Without a name, getPackageNameToUse asks PackageManager for
 * apps that handle VIEW intents and also expose the custom tabs service. The intent is then built
 * with the page title, a toolbar color taken from branding or the app's primary dark color, and a
 * back-arrow close icon tinted with branding's active color. When no package is chosen, the intent
 * is left unpinned.
 */
package com.talsatra.android.service

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.talsatra.android.R
import com.talsatra.android.model.Branding
import com.talsatra.android.ui.tasks.BrowserNotFoundException
import com.google.common.annotations.VisibleForTesting
import com.google.common.collect.Lists
import javax.inject.Inject
import timber.log.Timber

/**
 * Helper class for using the [CustomTabsIntent]. Provides a default
 * implementation of a [CustomTabsLauncher] which launches a URL in the default browser
 * if available.
 */
class DefaultCustomTabsLauncher @Inject constructor(
    val analyticsService: AnalyticsService
) : CustomTabsLauncher {
    override fun launchUrl(context: Context, customTabData: CustomTabData) {
        // A set but unknown name fails with no fallback. Example: "edge" maps to its package,
        // while a name missing from the map throws; only a null name falls through to the
        // PackageManager lookup.
        val packageNameToUse: String? = customTabData.defaultBrowser?.let {
            BROWSER_PACKAGE_MAP[it] ?: run {
                Timber.e("Browser ${customTabData.defaultBrowser} was not found in map")
                throw BrowserNotFoundException()
            }
        } ?: getPackageNameToUse(context)
        Timber.d("Launching browser: $packageNameToUse")
        val branding = customTabData.branding
        val navBarColor = branding?.navigationBarColor
            ?: ContextCompat.getColor(context, R.color.app_primary_dark_color)
        val builder = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setToolbarColor(navBarColor)

        // -1 is used as the tint when branding supplies no active color.
        val activeColorInt = customTabData.branding?.activeColor ?: -1
        val closeButtonBitmap = getBitmap(R.drawable.baseline_arrow_back_24, context, activeColorInt)
        // The bitmap is null when the drawable cannot be loaded, and the builder then keeps its
        // default close icon.
        if (closeButtonBitmap != null) {
            builder.setCloseButtonIcon(closeButtonBitmap)
        }
        val customTabsIntent = builder.build()
        packageNameToUse?.let {
            customTabsIntent.intent.setPackage(it)
        }
        // Only the host goes into the breadcrumb, not the path or query of the URI.
        analyticsService.dropBreadCrumb(
            "DefaultCustomTabsLauncher",
            "launchUrl",
            "Opening browser: ${customTabData.uri.host}"
        )
        customTabsIntent.launchUrl(context, customTabData.uri)
    }

    /**
     * Tints a drawable and returns its bitmap.
     */
    private fun getBitmap(drawableRes: Int, context: Context, arrowColor: Int): Bitmap? {
        return ContextCompat.getDrawable(context, drawableRes)?.let {
            // The bitmap is sized to the drawable's intrinsic size, and SRC_IN keeps the icon's
            // alpha shape while replacing its pixels with arrowColor.
            val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.colorFilter = PorterDuffColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
            it.draw(canvas)
            bitmap
        }
    }

    /**
     * Resolves the package by probing which VIEW handlers also answer a custom tabs service
     * intent.
     */
    private fun getPackageNameToUse(context: Context): String? {
        val pm = context.packageManager

        // Get default VIEW intent handler.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo?.activityInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = Lists.newArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            // This action is the custom tabs service action; a package counts only if
            // resolveService finds a service for it.
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        if (packagesSupportingCustomTabs.isEmpty()) {
            return null
        } else if (packagesSupportingCustomTabs.size == 1) {
            return packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
            && !hasSpecializedHandlerIntents(context, activityIntent)
            && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
        ) {
            return defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
            return STABLE_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
            return BETA_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
            return DEV_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
            return LOCAL_PACKAGE
        }
        return null
    }

    /**
     * Used to check whether there is a specialized handler for a given intent.
     * @param intent The intent to check with.
     * @return Whether there is a specialized handler for the given intent.
     */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val pm = context.packageManager
            // GET_RESOLVED_FILTER is required here, because it fills resolveInfo.filter, which the
            // loop inspects.
            val handlers = pm.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // A handler counts as specialized only if its filter declares both data
                // authorities and data paths, which ties it to particular sites rather than to any
                // URL.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            Timber.e("Exception while getting specialized handlers")
        }
        return false
    }

    @VisibleForTesting
    fun getBrowserPackage(): Map<String, String> = BROWSER_PACKAGE_MAP

    companion object {
        private const val STABLE_PACKAGE = "com.android.chrome"
        private const val BETA_PACKAGE = "com.chrome.beta"
        private const val DEV_PACKAGE = "com.chrome.dev"
        private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

        /**
         * Keys are the exact, case-sensitive names accepted as defaultBrowser, for example
         * "mobileIron".
         */
        private val BROWSER_PACKAGE_MAP: Map<String, String> =
            mapOf(
                "chrome" to STABLE_PACKAGE,
                "firefox" to "org.mozilla.firefox",
                "opera" to "com.opera.browser",
                "access" to "com.good.gdgma",
                "airwatch" to "com.airwatch.browser",
                "citrix" to "com.citrix.browser.droid",
                "maas360" to "com.fiberlink.maas360.android.securebrowser",
                "edge" to "com.microsoft.emmx",
                "mobileIron" to "com.mobileiron"
            )
    }

    /**
     * A null branding falls back to the default colors, and a null defaultBrowser triggers
     * automatic package selection.
     */
    class CustomTabData(val uri: Uri, val branding: Branding?, val defaultBrowser: String?)
}
