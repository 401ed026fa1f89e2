/*
 * Shows the site task list screen and connects it to SitesTaskListViewModel. onCreate subscribes
 * to the view model's streams to show an unavailable-task dialog or open task forms, and observes
 * its LiveData to finish, restyle the action bar and offer sign-in again. Branding and
 * multi-select state both feed updateStatusBar, with hasItemsSelected cached so the correct mode
 * is drawn whichever arrives last. From onResume to onPause the activity listens to the current
 * account's data sync state, toasting a finished manual sync or starting re-authentication. Back
 * and up clear a selection before leaving the screen.
 */
package com.talsatra.android.ui

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.R
import com.talsatra.android.database.OfflineForm
import com.talsatra.android.database.SitesTaskRepository
import com.talsatra.android.model.Branding
import com.talsatra.android.service.AccountsProvider
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.DataSyncStateRepository
import com.talsatra.android.service.SessionManager
import com.talsatra.android.ui.authdata.AuthDataManager
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment
import com.talsatra.android.ui.fragments.ReactSailFragment
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel
import com.talsatra.android.utils.createSnackbar
import com.talsatra.android.utils.handleAuthenticationError
import com.talsatra.android.utils.processFormResult
import com.talsatra.android.utils.startLegacyEditPendingFormActivity
import com.talsatra.android.utils.startReactEditPendingFormActivity
import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class SitesTaskListActivity : AppCompatActivity() {
    /**
     * Holds the view model subscriptions made in onCreate; they live until onDestroy clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * The injected fields must be set before onCreate runs, because onCreate reads
     * viewModelFactory first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var accounts: AccountsProvider

    @Inject
    lateinit var dataSyncSessionRestoreHandler: DataSyncSessionRestoreHandler

    @Inject
    lateinit var dataSyncStateRepository: DataSyncStateRepository

    @Inject
    lateinit var preferences: TalsatraPreferences

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var authDataManager: AuthDataManager

    @Inject
    lateinit var sitesTaskRepository: SitesTaskRepository

    @Inject
    lateinit var session: SessionManager
    /**
     * Built in onCreate and passed to handleAuthenticationError from the sync subscription in
     * onResume, so it has to exist before any sync failure arrives.
     */
    private lateinit var dataSyncSessionHandler: ActivityResultLauncher<Intent>
    /**
     * Holds only the sync state subscription. It is filled in onResume and cleared in onPause, so
     * sync results are handled only while the screen is in the foreground.
     */
    private var dataSyncResultDisposable = CompositeDisposable()
    /**
     * Shared by the branding observer, the multi-select observer and onBackPressed; it decides
     * both the action bar style and what back does.
     */
    private var hasItemsSelected = false

    lateinit var viewModel: SitesTaskListViewModel

    /**
     * Kept as a field because updateStatusBar rewrites its text and color each time branding or
     * selection changes.
     */
    lateinit var actionBarTitleView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            SitesTaskListViewModel::class.java
        )
        dataSyncSessionHandler = dataSyncSessionRestoreHandler.get(
            this, accounts, dataSyncStateRepository, application
        )
        // Both subscriptions log errors through Timber; under RxJava rules an error ends that
        // stream, so later events from it are not delivered.
        disposables.addAll(
            viewModel.taskErrorEvents.subscribe(
                {
                    GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(
                        getString(R.string.task_not_available_title),
                        getString(R.string.task_deleted_or_accepted)
                    )
                        .positiveLabelButton(getString(R.string.ok))
                        .create()
                        .show(supportFragmentManager, "genericDialogFragmentTag")
                },
                { e -> Timber.e(e, "Error while opening dialog for unavailable task") }),
            viewModel
                .navigationEvents
                .subscribe(
                    { event: SitesTaskListViewModel.NavigationEvent? ->
                        if (event is SitesTaskListViewModel.NavigationEvent.OpenForm) {
                            // A null offlineEnabled is treated as false; the remaining flags and
                            // FormType.SITE_TASK are passed through as they stand.
                            processFormResult(
                                event.formResult,
                                Uri.parse(event.formLink),
                                event.id,
                                false,
                                false,
                                false,
                                event.useReact,
                                this,
                                event.offlineFormUuid,
                                event.offlineEnabled ?: false,
                                event.notifyOfflineIncompatibility, null, FormType.SITE_TASK
                            )
                        } else if (event is SitesTaskListViewModel.NavigationEvent.OpenPendingForm) {
                            // Any uiType other than MODERN_STATIC_FORM takes the legacy editor.
                            // Reaching the else branch means uiType equalled MODERN_STATIC_FORM,
                            // so offlineForm is non-null there.
                            if (event.offlineForm?.uiType != OfflineForm.UiType.MODERN_STATIC_FORM) {
                                startLegacyEditPendingFormActivity(
                                    event.offlineForm!!.formTitle,
                                    event.offlineForm.formUuid,
                                    ReactSailFragment.getActivity(this),
                                    true
                                )
                            } else {
                                startReactEditPendingFormActivity(
                                    Uri.parse(event.offlineForm.formGetUrl),
                                    event.offlineForm.formTitle,
                                    event.offlineForm.formUuid,
                                    ReactSailFragment.getActivity(this),
                                    true,
                                    false,
                                    event.recovered
                                )
                            }
                        }
                    },
                    { e -> Timber.e(e, "Error while opening task form") }
                )
        )

        setContentView(R.layout.site_task_list_activity)

        // Inflated with no parent because it is handed to the action bar as its custom view rather
        // than added to the layout.
        val actionBarTitleView = layoutInflater.inflate(
            R.layout.actionbar_title_normal, null
        ) as TextView
        this.actionBarTitleView = actionBarTitleView
        applyCustomFont(actionBarTitleView)
        actionBarTitleView.text = resources.getString(R.string.tasks_title)
        // Hides the default title so only the custom view shows, and enables the up indicator that
        // updateStatusBar later swaps between arrow and close icons.
        supportActionBar?.run {
            customView = actionBarTitleView
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // The delivered value is ignored, so any emission, false included, finishes the activity.
        viewModel.shouldFinishActivity.observe(this) { _: Boolean? -> finish() }
        viewModel.siteBranding.observe(this) {
            if (it != null) {
                updateStatusBar(it, hasItemsSelected)
            }
        }
        // Caches the selection flag before anything else so a later branding emission draws the
        // right mode. If branding has not loaded yet, the bar is left alone until the branding
        // observer runs.
        viewModel.multiSelectState.observe(this) {
            hasItemsSelected = it?.itemsSelected ?: false
            val branding: Branding? = viewModel.siteBranding.value
            if (it != null && branding != null) {
                updateStatusBar(branding, it.itemsSelected)
            }
        }
        viewModel.authRequired.observe(
            this
        ) { authRequiredData ->
            if (authRequiredData != null && authRequiredData.show) {
                // The indefinite snackbar stays until its action is tapped. The action clears the
                // flag first, so the same prompt is not raised again, then starts sign-in for the
                // current account.
                createSnackbar(
                    this@SitesTaskListActivity.findViewById<View>(android.R.id.content),
                    R.string.session_expired_message,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(R.string.session_expired_sign_in) {
                        viewModel.clearAuthRequired()
                        val currentAccount = accounts.currentAccount
                        handleAuthenticationError(
                            currentAccount,
                            this@SitesTaskListActivity,
                            authRequiredData.tokenUrl,
                            authRequiredData.contextUrl,
                            authRequiredData.isInAppBrowserAuthError,
                            preferences.isKioskModeEnabled,
                            currentAccount?.currentDiscoverableSiteStub,
                            authDataManager
                        )
                    }
                    .show()
            }
        }
    }

    /**
     * Multi-select mode blanks the title, uses the fixed multiselect colors and shows a white
     * close icon. Normal mode restores the title and the branding colors with a back arrow. The
     * title text color follows branding in both modes.
     */
    private fun updateStatusBar(branding: Branding, hasItemsSelected: Boolean) {
        val actionBar = supportActionBar ?: return
        this@SitesTaskListActivity.actionBarTitleView.setTextColor(branding.inactiveColor)
        if (hasItemsSelected) {
            actionBarTitleView.text = ""
            window.statusBarColor =
                ContextCompat.getColor(this@SitesTaskListActivity, R.color.multiselect_statusbar)
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this@SitesTaskListActivity,
                        R.color.multiselect_navbar
                    )
                )
            )
            val close = ContextCompat.getDrawable(
                this@SitesTaskListActivity, R.drawable.baseline_close_24
            )
            // BlendModeColorFilter needs API 29 (Q); older devices use the PorterDuff overload.
            // SRC_IN keeps the icon's alpha shape and fills it with white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && close != null) {
                close.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(this@SitesTaskListActivity, R.color.white),
                    BlendMode.SRC_IN
                )
            } else {
                close?.setColorFilter(
                    ContextCompat.getColor(this@SitesTaskListActivity, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }
            actionBar.setHomeAsUpIndicator(close)
        } else {
            actionBarTitleView.text = resources.getString(R.string.tasks_title)
            window.statusBarColor = branding.statusBarColor
            actionBar.setBackgroundDrawable(ColorDrawable(branding.navigationBarColor))
            // With a multiplier of 0 every pixel's RGB becomes the added inactiveColor while alpha
            // is kept. For example, a dark arrow pixel (30,30,30) with inactive color
            // (200,200,200) becomes (200,200,200).
            val iconColorFilter =
                LightingColorFilter(0, branding.inactiveColor)
            val icon = ContextCompat.getDrawable(
                this@SitesTaskListActivity,
                R.drawable.baseline_arrow_back_24
            )?.also {
                it.colorFilter = iconColorFilter
            }
            actionBar.setHomeAsUpIndicator(icon)
        }
    }

    override fun onPause() {
        super.onPause()
        // FLAG_SECURE keeps the window out of screenshots and the recents thumbnail while the
        // activity is not in the foreground; onResume clears it again.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.resetIdleTime()
        dataSyncResultDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        BaseTalsatraActivity.checkSessionTimeOutOrUpdateActivity(this, preferences, accounts, analyticsService)
        BaseTalsatraActivity.finishActivityIfUserIsNotAuthenticated(this)
        // With no default view key the list cannot be shown, so the activity finishes.
        if (sitesTaskRepository.defaultViewKey == null) {
            finish()
        }
        // Without a current account or a sync subject, no sync subscription is made for this
        // resume.
        val currentAccount = accounts.currentAccount ?: return
        val dataSyncStateSubject =
            dataSyncStateRepository.getDataSyncStateSubject(currentAccount.id)
        if (dataSyncStateSubject == null) {
            Timber.e("Data sync state subject is null for account: %d", currentAccount.id)
            return
        }
        dataSyncResultDisposable.add(
            dataSyncStateSubject.subscribe { dataSyncStateInfo ->
                if (dataSyncStateInfo.isManualSyncSuccess) {
                    // Posted to the main thread so the toast shows correctly whichever thread the
                    // subject emits on.
                    runOnUiThread {
                        Toast.makeText(
                            this,
                            getString(R.string.syncing_complete),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (isSessionTimeoutSyncError(dataSyncStateInfo.state)) {
                    // The cast and the non-null assertion hold because isSessionTimeoutSyncError
                    // returned true only for a Failed state with an authException.
                    val exception =
                        (dataSyncStateInfo.state as DataSyncState.Failed).authException
                    handleAuthenticationError(
                        currentAccount,
                        this,
                        exception!!.tokenUrl,
                        exception.contextUrl,
                        true,
                        preferences.isKioskModeEnabled,
                        currentAccount.currentDiscoverableSiteStub,
                        authDataManager,
                        dataSyncSessionHandler
                    )
                }
            })
    }

    /**
     * Returns true only when the sync failed with an authentication exception; other failures are
     * ignored by the subscriber.
     */
    private fun isSessionTimeoutSyncError(dataSyncResult: DataSyncState): Boolean {
        return dataSyncResult is DataSyncState.Failed && dataSyncResult.authException != null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of a task form opened from this list
        if (requestCode == 77 && resultCode == RESULT_OK) {
            // Extras are read only when data is present. An id is passed only when FORM_DISMISSED
            // is true and ENTRY_ID exists: true with "x" calls onTaskSubmitted("x"), while true
            // with no ENTRY_ID calls the no-argument form.
            var offlineTaskId: String? = null
            var isTaskSaved = false
            if (data != null) {
                isTaskSaved = data.getBooleanExtra("FORM_DISMISSED", false)
                offlineTaskId = data.getStringExtra("ENTRY_ID")
            }
            if (isTaskSaved && offlineTaskId != null) {
                viewModel.onTaskSubmitted(offlineTaskId)
            } else {
                viewModel.onTaskSubmitted()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button goes through onBackPressed, so in multi-select mode, where it shows the
        // close icon, it clears the selection instead of leaving.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Emptying the selection drives the multi-select observer, which restores the normal
        // action bar.
        if (hasItemsSelected) {
            viewModel.setSelectedTasks(setOf())
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the onCreate subscriptions, so no view model event reaches this destroyed
        // activity.
        disposables.clear()
    }

    private fun applyCustomFont(textView: TextView) {
        // The bold typeface is preferred, then regular. If neither is set, the layout's own
        // typeface stays.
        if (session.boldTypeface != null) {
            textView.typeface = session.boldTypeface
        } else if (session.regularTypeface != null) {
            textView.typeface = session.regularTypeface
        }
    }
}
