package com.talsatra.android.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.talsatra.android.model.Account
import com.talsatra.android.ui.AccountsActivity
import com.talsatra.android.ui.InAppBrowserAuthActivity
import com.talsatra.android.ui.authdata.AuthDataManager

/**
 * Signs the user in again after the server refused the session. With a known account and token
 * URL, the browser sign-in runs for that account as a session timeout; when a launcher is given,
 * its result comes back there and asks for the manual data sync to run again. Otherwise the
 * accounts screen opens so the user can pick or add an account. Kiosk devices always go through
 * the browser sign-in, never the accounts screen.
 */
@JvmOverloads
fun handleAuthenticationError(
    account: Account?,
    activity: Activity,
    tokenUrl: String?,
    contextUrl: String?,
    isInAppBrowserAuthError: Boolean,
    isKioskModeEnabled: Boolean,
    currentDiscoverableSiteStub: String?,
    authDataManager: AuthDataManager,
    sessionRestoreLauncher: ActivityResultLauncher<Intent>? = null
) {
    if (account == null || tokenUrl.isNullOrBlank() || !(isInAppBrowserAuthError || isKioskModeEnabled)) {
        if (!isKioskModeEnabled) {
            activity.startActivity(Intent(activity, AccountsActivity::class.java))
        }
        return
    }
    val authId = authDataManager.addAuthData(account, contextUrl, tokenUrl, currentDiscoverableSiteStub, true)
    val intent = Intent(activity, InAppBrowserAuthActivity::class.java)
        .putExtra(InAppBrowserAuthActivity.AUTH_ID_KEY, authId)
        .putExtra(InAppBrowserAuthActivity.RUN_MANUAL_DATA_SYNC, sessionRestoreLauncher != null)
    if (sessionRestoreLauncher != null) {
        sessionRestoreLauncher.launch(intent)
    } else {
        activity.startActivity(intent)
    }
}
