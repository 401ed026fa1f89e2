/*
 * Runs a browser-based login in a custom tab, with InAppBrowserAuthViewModel driving the flow and
 * this activity observing its LiveData. onCreate attaches every observer and then calls initialize
 * with the auth id from the launching intent. browserUrlReady applies optional branding and opens
 * the custom tab. The browser's redirect comes back through onNewIntent, which pulls out the token
 * for exchangeToken. The result then arrives either as accountAdded or accountUpdated, which send
 * a result to the caller and finish, or as an authError, shown in a dialog whose OK button reports
 * back to the view model.
 */
package com.talsatra.android.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.talsatra.android.TalsatraApplication
import com.talsatra.android.TalsatraConfigurations
import com.talsatra.android.R
import com.talsatra.android.service.CustomTabsLauncher
import com.talsatra.android.ui.tasks.BrowserNotFoundException
import com.talsatra.android.ui.viewmodels.InAppBrowserAuthViewModel
import javax.inject.Inject
import timber.log.Timber

class InAppBrowserAuthActivity : AppCompatActivity() {

    /**
     * These lateinit fields are read in onCreate and in the observers, so injection must happen
     * before that, or access throws.
     */
    @Inject
    lateinit var appConfig: TalsatraConfigurations

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: InAppBrowserAuthViewModel

    companion object {
        /**
         * A redirect counts as a login only when this query parameter equals
         * LOGIN_RESULT_QUERY_PARAM_VALUE.
         */
        private const val LOGIN_RESULT_QUERY_PARAM_KEY = "result"

        private const val LOGIN_RESULT_QUERY_PARAM_VALUE = "login"

        private const val TOKEN_QUERY_PARAM = "token"

        /**
         * Boolean extra from the caller, copied into the result as RUN_DATA_SYNC.
         */
        const val RUN_MANUAL_DATA_SYNC = "manual_data_sync"

        /**
         * Extra holding the auth id for initialize; it is null if the caller left it out.
         */
        const val AUTH_ID_KEY = "auth_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.in_app_browser_auth_activity)
        viewModel = ViewModelProvider(this, viewModelFactory)[InAppBrowserAuthViewModel::class.java]

        // Generic and TokenExchange share the generic message. DefaultBrowserNotFound fills its
        // message with appConfig.browserName. RestrictedServerAccess takes its title and text from
        // the error itself.
        viewModel.authError.observe(this) { error ->
            when (error) {
                is InAppBrowserAuthViewModel.AuthError.Generic -> showGenericLoginErrorMessage(error)
                is InAppBrowserAuthViewModel.AuthError.TokenExchange -> showGenericLoginErrorMessage(error)
                is InAppBrowserAuthViewModel.AuthError.DuplicateAccount -> showAlertDialogAndClose(
                    R.string.duplicate_account_title, R.string.duplicate_account_message, error
                )
                is InAppBrowserAuthViewModel.AuthError.InaccessibleSite -> showAlertDialogAndClose(
                    R.string.site_validation_error_title, R.string.site_validation_error_message, error
                )
                is InAppBrowserAuthViewModel.AuthError.UnexpectedUser -> showAlertDialogAndClose(
                    R.string.unexpected_user_login_error_title, R.string.unexpected_user_login_error_message, error
                )
                is InAppBrowserAuthViewModel.AuthError.NoBrowserFound -> showAlertDialogAndClose(
                    R.string.browser_not_found_error_title, R.string.browser_not_found_error_message, error
                )
                is InAppBrowserAuthViewModel.AuthError.DefaultBrowserNotFound -> showAlertDialogAndClose(
                    R.string.default_browser_not_found_error_title, R.string.default_browser_not_found_error_message,
                    error, appConfig.browserName
                )
                is InAppBrowserAuthViewModel.AuthError.RestrictedServerAccess -> {
                    val alertTitle = error.alertTitle
                    val alertMessage = error.alertMessage
                    showRestrictedServerAlertDialogAndClose(
                        alertTitle,
                        alertMessage,
                        error
                    )
                }
            }

        }

        // Update type 1 marks an added account and 2 an updated one; it is sent as
        // ACCOUNTS_UPDATE_TYPE.
        viewModel.accountAdded.observe(this) { savedAccountId -> saveAccount(savedAccountId, 1) }

        viewModel.accountUpdated.observe(this) { savedAccountId -> saveAccount(savedAccountId, 2) }

        viewModel.browserUrlReady.observe(this) { authLaunchData ->
            try {
                // Inflated with no parent because it becomes the action bar's custom view.
                val titleView = layoutInflater.inflate(R.layout.actionbar_title_normal, null) as TextView
                titleView.setText(R.string.app_name)
                // apply branding
                val branding = authLaunchData?.branding
                // Branding applies only when all three colours are set. Partial branding keeps the
                // default colours, but the title view is still installed.
                if (branding != null
                    && branding.navigationBarColor != null
                    && branding.statusBarColor != null
                    && branding.activeColor != null) {
                    val textColor = branding.activeColor
                    titleView.setTextColor(textColor!!)
                    supportActionBar?.setBackgroundDrawable(
                        ColorDrawable(branding.navigationBarColor!!)
                    )
                    BaseTalsatraActivity.setNotificationBarColor(branding.statusBarColor!!, window)
                }

                supportActionBar?.customView = titleView
                supportActionBar?.setDisplayShowCustomEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
                // launchUrl may throw ActivityNotFoundException or BrowserNotFoundException. Each
                // is turned into its own AuthError, which the authError observer shows as a
                // dialog.
                customTabsLauncher.launchUrl(this, authLaunchData!!)

            } catch (e: ActivityNotFoundException) {
                viewModel.setError(InAppBrowserAuthViewModel.AuthError.NoBrowserFound)
                Timber.e(e, "There is no browser available for in app browser authentication.")
            } catch (e: BrowserNotFoundException) {
                viewModel.setError(InAppBrowserAuthViewModel.AuthError.DefaultBrowserNotFound)
                Timber.e(e, "The default browser specified in appConfig was not found")
            }
            // Runs after a launch and after either caught failure. Any other exception propagates
            // and skips this call.
            viewModel.onCustomTabLaunched()
        }

        // The activity finishes in every case. The user is marked unauthenticated only when the
        // value is true.
        viewModel.userCancelledLogin.observe(this) { isSessionTimeout ->
            if (isSessionTimeout == true) {
                // Login was cancelled, so mark the app user as unauthenticated
                (application as TalsatraApplication).setUnauthenticatedUser()
            }
            finish()
        }
        viewModel.activityFinish.observe(this) { shouldFinishActivity ->
            if (shouldFinishActivity == true) {
                finish()
            }
        }
        viewModel.initialize(intent.getStringExtra(AUTH_ID_KEY))
    }

    override fun onResume() {
        super.onResume()
        viewModel.onActivityResumed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.resetIdleTime()
    }

    /**
     * Gets the browser's redirect back into this existing instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Called before the URI is parsed, so the view model hears of malformed redirects too.
        viewModel.onLoginRedirected()
        val data = intent.data
        // The login result and token arrive as query parameters of the redirect URI
        if (data != null && LOGIN_RESULT_QUERY_PARAM_VALUE == data.getQueryParameter(LOGIN_RESULT_QUERY_PARAM_KEY)) {
            val token = data.getQueryParameter(TOKEN_QUERY_PARAM)
            // Only a missing token leads to onError. For "?result=login&token=", getQueryParameter
            // returns "", and that empty string goes to exchangeToken.
            if (token != null) {
                viewModel.exchangeToken(token)
            } else {
                Timber.e("Token is empty or null")
                viewModel.onError()
            }
        } else {
            // Also reached when data is present but the result parameter is absent or not "login".
            Timber.e("onNewIntent is called with no intent data")
            viewModel.onError()
        }
    }

    /**
     * Returns RESULT_OK with the update type, account id and sync flag, then finishes. A null id
     * throws at the !! below.
     */
    private fun saveAccount(savedAccountId: Long?, updateType: Int) {
        val intent = Intent()
        intent.putExtra("ACCOUNTS_UPDATE_TYPE", updateType)
        intent.putExtra("ACCOUNT_UPDATED_ID", savedAccountId!!)
        // Defaults to false when the caller did not set RUN_MANUAL_DATA_SYNC.
        intent.putExtra("RUN_DATA_SYNC", getIntent().getBooleanExtra(RUN_MANUAL_DATA_SYNC, false))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showGenericLoginErrorMessage(authError: InAppBrowserAuthViewModel.AuthError) {
        showAlertDialogAndClose(R.string.generic_login_error_title, R.string.generic_login_error_message, authError)
    }

    /**
     * With messageParam, the message resource is used as a format string; without it, the raw
     * resource text is shown.
     */
    private fun showAlertDialogAndClose(
        title: Int, message: Int, authError: InAppBrowserAuthViewModel.AuthError, messageParam: String? = null
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        // The dialog does not finish the activity itself; pressing OK hands the error back to the
        // view model.
        builder.setPositiveButton(R.string.ok) { _, _ -> viewModel.onErrorDialogDismiss(authError) }
        if (messageParam != null) {
            builder.setMessage(getString(message, messageParam))
        } else {
            builder.setMessage(message)
        }
        builder.show()
    }

    /**
     * Same as showAlertDialogAndClose, but the title and message are ready-made strings from the
     * error, not resource ids.
     */
    private fun showRestrictedServerAlertDialogAndClose(title: String, message: String, authError: InAppBrowserAuthViewModel.AuthError) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.onErrorDialogDismiss(authError)
            }
            .show()
    }
}
