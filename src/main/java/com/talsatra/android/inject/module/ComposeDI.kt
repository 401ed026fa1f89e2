/*
 * Hands app-wide services from the application component to Compose code through static
 * composition locals. Each local throws when read with no provider above it. ComposeDI looks up
 * the component through the application context, keeps each service across recompositions, and
 * provides all of them to its content in one step. Any composable that reads one of these locals
 * must run inside ComposeDI's content.
 */
package com.talsatra.android.inject.module

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.talsatra.android.TalsatraApplication
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.DeviceAttributes
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.ClipboardProvider
import com.talsatra.android.service.DiagnosticsService
import com.talsatra.android.service.FirebaseInstallationIdProvider
import com.talsatra.android.service.IntentProvider
import com.talsatra.android.service.SessionManager
import com.talsatra.android.ui.ActivityLock
import com.talsatra.android.ui.authdata.AuthDataManager

/**
 * A static local does not track who reads it, so providing a different value recomposes the whole
 * provided subtree; that suits values that stay fixed for the composition. The default lambda
 * throws instead of returning a fallback, so a read outside ComposeDI fails at once. Every local
 * below follows the same pattern.
 */
val LocalTalsatraPreferences = staticCompositionLocalOf<TalsatraPreferences> {
    throw IllegalStateException("TalsatraPreferences not found.")
}

val LocalSessionManager = staticCompositionLocalOf<SessionManager> {
    throw IllegalStateException("SessionManager not found.")
}

val LocalAccountsProvider = staticCompositionLocalOf<AccountsProvider> {
    throw IllegalStateException("AccountsProvider not found.")
}

val LocalIntentProvider = staticCompositionLocalOf<IntentProvider> {
    throw IllegalStateException("IntentProvider not found.")
}

val LocalDiagnosticsService = staticCompositionLocalOf<DiagnosticsService> {
    throw IllegalStateException("DiagnosticsService not found.")
}

val LocalDeviceAttributes = staticCompositionLocalOf<DeviceAttributes> {
    throw IllegalStateException("DeviceAttributes not found.")
}

val LocalClipboardProvider = staticCompositionLocalOf<ClipboardProvider> {
    throw IllegalStateException("ClipboardProvider not found.")
}

val LocalFirebaseInstallationIdProvider = staticCompositionLocalOf<FirebaseInstallationIdProvider> {
    throw IllegalStateException("FirebaseInstallationIdProvider not found")
}

val LocalAnalyticsService = staticCompositionLocalOf<AnalyticsService> {
    throw IllegalStateException("AnalyticsService not found")
}

val LocalActivityLock = staticCompositionLocalOf<ActivityLock> {
    throw IllegalStateException("ActivityLock not found")
}

val LocalAuthDataManager = staticCompositionLocalOf<AuthDataManager> {
    throw IllegalStateException("AuthDataManager not found")
}

/**
 * Reads each service from the component once, on first composition, then wraps content so that any
 * Local* read inside resolves to those instances.
 */
@Composable
fun ComposeDI(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // The cast throws ClassCastException when the application context is not an TalsatraApplication,
    // such as in a preview or a test host without it.
    val talsatraApplication = context.applicationContext as TalsatraApplication
    // The component is read again on every recomposition, but only the values captured on the
    // first pass are provided.
    val component = talsatraApplication.applicationComponent
    // Keyless remember runs this block only on first composition and returns the stored value for
    // as long as ComposeDI stays in the composition, so later component reads are not seen here.
    val preferences = remember { component.talsatraPreferences }
    val intentProvider = remember { component.intentProvider }
    val diagnosticsService = remember { component.diagnosticsService }
    val deviceAttributes = remember { component.deviceAttributes }
    val clipboardProvider = remember { component.clipboardProvider }
    val firebaseInstallationIdProvider = remember { component.firebaseInstallationIdProvider }
    val analyticsService = remember { component.analyticsService }
    val activityLock = remember { component.activityLock }
    val sessionManager = remember { component.sessionManager }
    val accountsProvider = remember { component.accountsProvider }
    val authDataManager = remember { component.authDataManager }

    // All eleven provides apply to content together, so their order here has no effect.
    CompositionLocalProvider(
        LocalTalsatraPreferences provides preferences,
        LocalIntentProvider provides intentProvider,
        LocalDiagnosticsService provides diagnosticsService,
        LocalDeviceAttributes provides deviceAttributes,
        LocalClipboardProvider provides clipboardProvider,
        LocalFirebaseInstallationIdProvider provides firebaseInstallationIdProvider,
        LocalAnalyticsService provides analyticsService,
        LocalActivityLock provides activityLock,
        LocalSessionManager provides sessionManager,
        LocalAccountsProvider provides accountsProvider,
        LocalAuthDataManager provides authDataManager,
    ) {
        // content is called exactly once per recomposition of ComposeDI and receives every local
        // above.
        content()
    }
}
