/*
 * Shows an error summary and an optional expression stack trace, both read from the launching
 * intent, in a Compose screen, and watches the current account's data sync results while the
 * activity is resumed. onCreate builds the activity result launcher from the injected restore
 * handler before setting content. onResume runs the session checks, then subscribes to the
 * account's sync state subject, and onPause clears that subscription so subscriptions don't pile
 * up across resumes. A manual sync success shows a toast, and a failed state that carries an auth
 * exception is handed to handleAuthenticationError together with the launcher.
 */
package com.talsatra.android.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.R
import com.talsatra.android.Utils
import com.talsatra.android.inject.module.ComposeDI
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.DataSyncStateRepository
import com.talsatra.android.ui.authdata.AuthDataManager
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState
import com.talsatra.android.utils.handleAuthenticationError
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class ErrorDetailsComposeActivity : ComponentActivity() {
    companion object {
        const val EXTRA_ERROR_SUMMARY = "ERROR_SUMMARY"
        const val EXTRA_EXPRESSION_ERROR_STACKTRACE = "EXPRESSION_ERROR_STACKTRACE"

        @JvmField
        val EXPRESSION_ERROR = Utils.toRequestId(R.id.error_details_expression_error)

        @JvmField
        val UNSUPPORTED_ERROR = Utils.toRequestId(R.id.error_details_unsupported_error)
    }

    @Inject
    lateinit var accountsProvider: AccountsProvider

    @Inject
    lateinit var authDataManager: AuthDataManager

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var preferences: TalsatraPreferences

    @Inject
    lateinit var dataSyncStateRepository: DataSyncStateRepository

    @Inject
    lateinit var dataSyncSessionRestoreHandler: DataSyncSessionRestoreHandler

    /**
     * This is assigned in onCreate, so it is ready before onResume can pass it to
     * handleAuthenticationError; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataSyncSessionHandler: ActivityResultLauncher<Intent>

    /**
     * A single container is reused for every resume; onPause calls clear() rather than dispose(),
     * so it still accepts new subscriptions on the next onResume.
     */
    private val dataSyncResultDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Either extra may be absent, and the null is passed on to the screen as is.
        val errorSummary = intent.getStringExtra(EXTRA_ERROR_SUMMARY)
        val expressionErrorStackTrace = intent.getStringExtra(EXTRA_EXPRESSION_ERROR_STACKTRACE)

        dataSyncSessionHandler =
            dataSyncSessionRestoreHandler.get(
                this,
                accountsProvider,
                dataSyncStateRepository,
                application,
            )

        setContent {
            ComposeDI {
                ErrorDetailsScreen(
                    errorSummary,
                    expressionErrorStackTrace,
                )
            }
        }

        // Touches are dropped while another visible window covers this one.
        window.decorView.filterTouchesWhenObscured = true
    }

    override fun onResume() {
        super.onResume()
        // The results of these static checks aren't used here, so the subscription code below
        // still runs after them.
        BaseTalsatraActivity.checkSessionTimeOutOrUpdateActivity(this, preferences, accountsProvider, analyticsService)
        BaseTalsatraActivity.finishActivityIfUserIsNotAuthenticated(this)

        // Without a current account nothing is subscribed.
        val account = accountsProvider.currentAccount ?: return
        val accountId = account.id
        val dataSyncResultSubject = dataSyncStateRepository.getDataSyncStateSubject(accountId)
        // A missing subject for the account is logged and the activity simply doesn't listen for
        // sync results.
        if (dataSyncResultSubject == null) {
            Timber.e("Data sync state subject is null for account: %d", account.id)
            return
        }

        dataSyncResultDisposable.add(
            dataSyncResultSubject.subscribe { dataSyncResult ->
                if (dataSyncResult.isManualSyncSuccess) {
                    // The toast is posted through runOnUiThread because the subject may emit from
                    // a thread other than the main one.
                    runOnUiThread {
                        Toast
                            .makeText(
                                this@ErrorDetailsComposeActivity,
                                getString(R.string.syncing_complete),
                                Toast.LENGTH_LONG,
                            ).show()
                    }
                } else if (isSessionTimeout(dataSyncResult.state)) {
                    // isSessionTimeout has just confirmed a Failed state with a non-null
                    // authException, and this cast and the !! rely on that check.
                    val failed = dataSyncResult.state as DataSyncState.Failed
                    val authException = failed.authException!!
                    handleAuthenticationError(
                        account,
                        this,
                        authException.tokenUrl,
                        authException.contextUrl,
                        true,
                        preferences.isKioskModeEnabled,
                        account.currentDiscoverableSiteStub,
                        authDataManager,
                        dataSyncSessionHandler,
                    )
                }
            },
        )
    }

    /**
     * Only a Failed state that carries an auth exception counts as a timeout, and other failures
     * are ignored by the subscriber.
     */
    private fun isSessionTimeout(dataSyncResult: DataSyncState): Boolean =
        dataSyncResult is DataSyncState.Failed && dataSyncResult.authException != null

    override fun onPause() {
        super.onPause()
        // This disposes the subscription added in onResume but leaves the container open for the
        // next one.
        dataSyncResultDisposable.clear()
    }
}
