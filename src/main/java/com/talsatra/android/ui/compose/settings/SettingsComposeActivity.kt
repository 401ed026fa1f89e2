/*
 * Hosts the Compose settings screen and connects it to injected services. onCreate builds the
 * SettingsViewModel, obtains the data-sync session launcher, sets the Compose content and shows a
 * license dialog whenever the ViewModel posts licenses. onResume and onPause work as a pair.
 * Resume clears FLAG_SECURE, runs the session and authentication checks, notifies the lock and
 * subscribes to the current account's sync state. Pause restores FLAG_SECURE, notifies the lock
 * and drops those subscriptions, so one subscription lives per foreground period.
 */
package com.talsatra.android.ui.compose.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.R
import com.talsatra.android.inject.module.ComposeDI
import com.talsatra.android.model.License
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.DataSyncStateRepository
import com.talsatra.android.ui.ActivityLock
import com.talsatra.android.ui.BaseTalsatraActivity
import com.talsatra.android.ui.adapters.LicenseAdapter
import com.talsatra.android.ui.authdata.AuthDataManager
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState
import com.talsatra.android.ui.viewmodels.SettingsViewModel
import com.talsatra.android.utils.handleAuthenticationError
import com.talsatra.android.widget.recyclerview.DividerItemDecoration
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * [ComponentActivity] host for the Settings Compose screen.
 */
class SettingsComposeActivity : ComponentActivity() {
    @Inject
    lateinit var lock: ActivityLock

    @Inject
    lateinit var preferences: TalsatraPreferences

    @Inject
    lateinit var accountsProvider: AccountsProvider

    @Inject
    lateinit var dataSyncStateRepository: DataSyncStateRepository

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var authDataManager: AuthDataManager

    @Inject
    lateinit var dataSyncSessionRestoreHandler: DataSyncSessionRestoreHandler

    lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built once in onCreate and handed to handleAuthenticationError when a sync fails with an
     * authentication exception.
     */
    private lateinit var dataSyncSessionHandler: ActivityResultLauncher<Intent>

    /**
     * It is cleared in onPause rather than disposed, so the next onResume can add a fresh
     * subscription to the same container.
     */
    private val dataSyncResultDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModelFactory must already be injected here, since this is the first field the
        // activity reads.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
        dataSyncSessionHandler = dataSyncSessionRestoreHandler.get(
            this,
            accountsProvider,
            dataSyncStateRepository,
            application
        )

        setContent {
            ComposeDI {
                SettingsScreen(viewModel)
            }
        }
        // Render the licenses list in an Android-View `AlertDialog` whenever the
        // ViewModel posts to `showLicenses`.
        viewModel.showLicenses.observe(this) { licenses -> showLicenseDialog(licenses) }

        // Touches are dropped while another visible window covers this one.
        window.decorView.filterTouchesWhenObscured = true
    }

    override fun onResume() {
        super.onResume()
        // The window is unsecured only while resumed. onPause sets FLAG_SECURE again, so the
        // screen is hidden from captures once it leaves the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        BaseTalsatraActivity.checkSessionTimeOutOrUpdateActivity(
            this,
            preferences,
            accountsProvider,
            analyticsService
        )
        BaseTalsatraActivity.finishActivityIfUserIsNotAuthenticated(this)
        lock.activityResumed(this)
        viewModel.checkPasscode()
        // Without a current account, the activity returns before subscribing, so no sync result is
        // shown.
        val currentAccount = accountsProvider.currentAccount ?: return

        val dataSyncStateSubject = dataSyncStateRepository
            .getDataSyncStateSubject(currentAccount.id)
        if (dataSyncStateSubject != null) {
            // A manual sync success takes precedence. A state is only checked for an
            // authentication failure when isManualSyncSuccess is false.
            dataSyncResultDisposable.add(dataSyncStateSubject.subscribe { dataSyncStateInfo: DataSyncStateRepository.DataSyncStateInfo ->
                if (dataSyncStateInfo.isManualSyncSuccess) {
                    // The subscription may deliver off the main thread, and a Toast must be shown
                    // from it.
                    runOnUiThread {
                        Toast.makeText(
                            this@SettingsComposeActivity,
                            getString(R.string.syncing_complete),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (isDataSyncSessionTimeoutError(dataSyncStateInfo.state)) {
                    // The cast and !! rely on isDataSyncSessionTimeoutError. For example, Failed
                    // with a non-null authException passes that check and reaches here, while
                    // Failed with a null one never does.
                    val authException = (dataSyncStateInfo.state as DataSyncState.Failed).authException!!
                    handleAuthenticationError(
                        currentAccount,
                        this@SettingsComposeActivity,
                        authException.tokenUrl,
                        authException.contextUrl,
                        true,
                        preferences.isKioskModeEnabled,
                        currentAccount.currentDiscoverableSiteStub,
                        authDataManager,
                        dataSyncSessionHandler
                    )
                }
            })
        } else {
            Timber.e("Data sync state subject is null for account: %d", currentAccount.id)
        }
    }

    /**
     * Any Failed state carrying an authException counts as a timeout. Other states, and Failed
     * states without one, return false.
     */
    private fun isDataSyncSessionTimeoutError(dataSyncResult: DataSyncState): Boolean {
        return dataSyncResult is DataSyncState.Failed
                && dataSyncResult.authException != null
    }

    override fun onPause() {
        super.onPause()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        lock.activityPaused()
        // clear() disposes the current subscriptions but keeps the container usable for the next
        // resume.
        dataSyncResultDisposable.clear()
    }

    private fun showLicenseDialog(licenses: List<License>) {
        // There is no parent view because the AlertDialog supplies its own container via setView.
        val dialogView = layoutInflater.inflate(R.layout.license_dialog, null)
        val licenseRecycler = dialogView.findViewById<RecyclerView>(R.id.license_recycler)
        licenseRecycler.layoutManager = LinearLayoutManager(this)
        licenseRecycler.adapter = LicenseAdapter(licenses)
        licenseRecycler.addItemDecoration(
            DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(R.string.licenses)
            .setPositiveButton(R.string.close, null)
            .create()
            .show()
    }
}
