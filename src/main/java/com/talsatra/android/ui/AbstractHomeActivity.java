/*
 * Base screen for home activities: it hosts a navigation drawer, rebuilds the drawer's menu and
 * site list from account, session, offline-form and sync state, and routes drawer clicks and
 * account results to other screens. onCreate subscribes to the event bus, to the device offline
 * stream and to the current account's data-sync subject, and these notifications lead to
 * updateDrawer. updateDrawer combines createDrawerItems and createSiteItems and hands the result
 * to the drawer. Pending-form figures come from a background query in
 * updateDrawerWithDatabaseValues, and task ids come from sitesTaskRepository in
 * onDrawerConfigured; getActiveTaskCount combines the two. Subclasses supply the toolbar, layout,
 * dirty-form handling and the data-sync menu rule, and onDestroy releases what onCreate
 * registered.
 */
package com.talsatra.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.Loader;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.Utils;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.background.events.PendingFormsChanged;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.AccountAuthAlertType;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.DiscoverableSiteInfo;
import com.talsatra.android.model.DiscoverableSitePage;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.model.SiteTask;
import com.talsatra.android.model.Task;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FirebaseRegistrationService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity;
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadAccountImagesTask;
import com.talsatra.android.ui.tasks.OfflineFormsCleanupWorker;
import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.ui.tasks.SailActivityHolder;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.ui.tasks.framework.SafeLoaderCallbacks;
import com.talsatra.android.ui.viewmodels.AccountsViewModel;
import com.talsatra.android.widget.helper.NavigationDrawer;
import com.google.common.collect.ImmutableList;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.util.CollectionUtils;

import timber.log.Timber;

/**
 * This activity will manage the Navigation drawer and provide a content area where the actual view
 * gets attached. Anything that also is going to use the Action bar drawer
 * should use this activity as the base.
 *
 */
public abstract class AbstractHomeActivity extends AbstractSailActivity<AbstractHomeActivity> implements
                                                                                              NavigationDrawer.NavigationDrawerListener {

    /**
     * Request code passed by startAccountsActivity; onActivityResult matches on it to react when
     * the accounts screen reports a changed account.
     */
    public static final int INTENT_ACCOUNTS = 1;
    /**
     * Result for this code is acted on only with RESULT_OK and a non-negative ACCOUNT_UPDATED_ID
     * extra.
     */
    protected static final int INTENT_VIEW_ACCOUNT = 3;

    @Inject Bus bus;
    @Inject AccountDataDbProvider accountDataProvider;
    @Inject AnalyticsService analyticsService;
    @Inject TalsatraPreferences preferences;
    @Inject CustomFontDownloadManager customFontDownloadManager;
    @Inject CacheControllerProvider cacheControllerProvider;
    @Inject SitesService sitesService;
    @Inject SitesTaskRepository sitesTaskRepository;
    @Inject AccountsProvider accountsProvider;
    @Inject DeviceStatusRepository deviceStatusRepository;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject SessionManager sessionManager;
    @Inject ReactFeatures reactFeatures;
    @Inject FormService formService;
    @Inject FirebaseRegistrationService firebaseRegistrationService;
    /**
     * Created in onCreate before initializeObservers runs, which needs it non-null.
     */
    protected AccountsViewModel accountsViewModel;


    /**
     * Built in onCreate after setContentView; later lifecycle callbacks use it without a null
     * check, so they assume onCreate has completed.
     */
    NavigationDrawer<AbstractHomeActivity> drawer;
    /**
     * One instance is reused, so every initLoader call for the site list gets the same callbacks.
     */
    private SiteListLoaderCallbacks loaderCallbacks = new SiteListLoaderCallbacks();
    /**
     * Cached URLs that start with this path, made server-relative, are site bootstrap responses;
     * createSiteItems takes the site stub from the last path segment.
     */
    private static final String SITE_BOOTSTRAP_PATH = "/rest/a/bootstrap/latest/site/";
    /**
     * Cleared and refilled by createSiteItems on each rebuild while offline.
     */
    private final Set<String> cachedUrlStubs = new HashSet<>();
    /* Keep track of cached /tempo endpoint per account */
    private boolean isTempoCached;
    /**
     * Updated from the device offline stream. While true, sites without offline content are
     * disabled and the tempo link is enabled only if its feed is cached.
     */
    private boolean isAppOffline;
    /**
     * Holds every Rx subscription started here; onDestroy clears them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replaced wholesale on each task emission. It starts empty, so task counts are zero until the
     * first emission.
     */
    private Set<String> taskIds = Collections.emptySet();
    /**
     * Ids of forms waiting for server submission, with the task prefix added; getActiveTaskCount
     * excludes these from the task count.
     */
    private Set<String> pendingFormIds = Collections.emptySet();

    protected abstract Toolbar getToolbar();
    protected abstract View getLayoutView();

    /**
     * The annotation keeps this value across activity recreation; attachTaskHolder either creates
     * it or reattaches this activity to it.
     */
    @BaseTalsatraActivity.ActivityPersistent protected SailActivityHolder<AbstractSailActivity> taskHolder;

    /**
     * Reset to zero in onCreate and overwritten after each database query; the pending-forms menu
     * item appears only while it is above zero.
     */
    private long pendingFormsCount;
    /**
     * When true, getMenuIcon shows the error icon regardless of task counts.
     */
    private boolean hasFailedForms;

    /**
     * A separate listener object is registered with the bus, not the activity itself; onDestroy
     * unregisters it.
     */
    final private Object busEventListener = new Object() {
        @Subscribe
        public void onPendingActionsChanged(PendingFormsChanged event) {
            // The drawer field is passed as-is; updateDrawerWithDatabaseValues does nothing if it
            // is still null.
            updateDrawerWithDatabaseValues(drawer);
        }
    };

    /**
     * Callback used by the account-image task started in doUpdateAccountImages.
     */
    class LoadAccountImagesCallback implements SimpleTaskCallback<Void> {

        @Override
        public void onTaskSuccess(Void result) {
            // Success only refreshes the header, so the drawer picks up the newly loaded images.
            updateDrawerHeader();
        }

        @Override
        public void onTaskException(Exception e) {
            // Do nothing, the Image in the Navigation Drawer header will remain as the default if we fail
        }

        @Override
        public void onTaskFinally(InjectingAsyncTask<?> task) {
            // Runs after success or failure, so the holder always releases the finished task.
            getTaskHolder().completeTask(task);
        }
    }

    /**
     * Loader callbacks for the discoverable-site list that feed the session and redraw the drawer.
     */
    private class SiteListLoaderCallbacks extends SafeLoaderCallbacks<List<DiscoverableSiteInfo>> {

        @Override
        public Loader<SafeLoaderResult<List<DiscoverableSiteInfo>>> onCreateLoader(int id, Bundle args) {
            // Builds a fresh loader from the application context and the injected services.
            return new SiteListLoader(getApplicationContext(), accounts, sitesService);
        }

        @Override
        public void onLoadFailure(Exception error, Loader<?> loader) {
            // Clear site list so there isn't an invalid selection.
            session.setDiscoverableSites(Collections.emptyList());
        }

        @Override
        public void onLoadSuccess(List<DiscoverableSiteInfo> discoverableSites, Loader<?> loader) {
            // A null result leaves the session's sites null, so the next drawer configuration
            // starts another fetch.
            if (discoverableSites == null) {
                return;
            }

            session.setDiscoverableSites(discoverableSites);

            updateDrawer();
        }

        @Override
        public void onLoadFinally(Loader<?> loader) {
            // initLoader reuses an existing loader with the same id and returns its old result.
            // Destroying the loader here makes the next fetchSitesForDrawer start a new load.
            getSupportLoaderManager().destroyLoader(R.id.discoverable_sites_list_loader);
        }
    }

    /**
     * Background loader for the site list. Being a static nested class, it holds no reference to
     * the activity.
     */
    private static class SiteListLoader extends SafeAsyncTaskLoader<List<DiscoverableSiteInfo>> {

        AccountsProvider accounts;
        SitesService sitesService;

        SiteListLoader(Context ctx, AccountsProvider accounts, SitesService sitesService) {
            super(ctx);
            this.accounts = accounts;
            this.sitesService = sitesService;
        }

        @Override
        public List<DiscoverableSiteInfo> safeLoadInBackground() {
            return sitesService.fetchAvailableSites(getContext());
        }
    }

    /**
     * Binds three LiveData observers to this activity's lifecycle. Each one ignores null values.
     */
    private void initializeObservers() {
        // Each non-null alert type opens a dialog, and the choice is reported back to the view
        // model.
        accountsViewModel.getAlertType().observe(this, alertType -> {
            if (alertType != null) {
                createDialog(alertType);
            }
        });

        // When sign-out succeeds, this confirms it, sends the user to account selection, restores
        // the default app branding and cancels all of the app's notifications.
        accountsViewModel.getSignOutSuccess().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long accountId) {
                if (accountId != null) {
                    Toast.makeText(AbstractHomeActivity.this, R.string.signed_out_successfully_message, Toast.LENGTH_SHORT)
                         .show();
                    startAccountsActivity();
                    ((TalsatraApplication) getApplicationContext()).setBranding(Branding.getDefaultBranding(getResources()));
                    NotificationManagerCompat.from(AbstractHomeActivity.this).cancelAll();
                }
            }
        });

        accountsViewModel.getError().observe(this, new Observer<AccountsViewModel.AccountError>() {
            @Override
            public void onChanged(AccountsViewModel.AccountError error) {
                if (error == null) {
                    return;
                }

                // Only a failed sign-out gives feedback; any other error value is ignored here.
                if (error == AccountsViewModel.AccountError.SIGNOUT_FAILED) {
                    Toast.makeText(AbstractHomeActivity.this, R.string.signed_out_error_message, Toast.LENGTH_SHORT)
                         .show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place before any view is
        // inflated.
        setTheme(R.style.App_Theme_NoActionBar);
        super.onCreate(savedInstanceState);

        // The injected factory supplies the view model's dependencies. The provider returns the
        // same instance for this activity's scope.
        accountsViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountsViewModel.class);
        initializeObservers();

        // Register the activity to handle any bus events. Make sure to unregister in onDestroy.
        bus.register(busEventListener);

        // The content view must exist before the toolbar is installed and the drawer is built
        // against it.
        setContentView(getLayoutView());

        String discoverableTempoText = getString(R.string.discoverable_site_tempo);
        setSupportActionBar(getToolbar());
        drawer = new NavigationDrawer<>(this, preferences.isKioskModeEnabled(), savedInstanceState, bus, discoverableTempoText);
        registerScreenReceiver();

        // Counters start clean for each new instance; the first database query fills them.
        pendingFormsCount = 0;
        hasFailedForms = false;
        // Each offline-state emission records the flag and redraws. runOnUiThread moves the redraw
        // to the main thread if the emission arrives on another thread.
        disposables.add(deviceStatusRepository.getOfflineStates().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean isOffline) {
                isAppOffline = isOffline;
                runOnUiThread(updateDrawerRunnable);
            }
        }));

        // With no signed-in account, the data-sync subscription below is skipped.
        Account account = accounts.getCurrentAccount();
        if (account == null) {
            return;
        }

        PublishSubject<DataSyncStateRepository.DataSyncStateInfo> dataSyncStateSubject =
                dataSyncStateRepository.getDataSyncStateSubject(account.getId());
        // The repository may have no subject for this account; that case is logged and skipped,
        // not treated as a crash.
        if (dataSyncStateSubject == null) {
            Timber.e("Data sync state subject is null for account: %d", account.getId());
            return;
        }

        // Each sync-state emission picks the menu icon from that state, so a Failed state shows
        // the error icon, and redraws the drawer with the state on the main thread.
        disposables.add(dataSyncStateSubject.subscribe(
                dataSyncStateInfo -> {
                    DataSyncState syncState = dataSyncStateInfo.getState();
                    runOnUiThread(() -> {
                        int menuIcon = getMenuIcon(syncState);
                        updateDrawer(drawer, menuIcon, accounts.getCurrentAccount(), syncState);
                    });
                }
                         ));
    }

    /**
     * Title, message and positive label come from the alert type. Positive reports true to the
     * view model; the Cancel button and a back-press cancel both report false.
     */
    private void createDialog(AccountAuthAlertType alertType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String cancelString = getString(R.string.cancel);
        builder.setTitle(getString(alertType.getAlert().getDialogTitle()))
              .setMessage(getString(alertType.getAlert().getDialogMessage()))
              .setPositiveButton(getString(alertType.getAlert().getPositiveButton()), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                      accountsViewModel.onDialogDismissed(true, alertType);
                  }
              })
              .setNegativeButton(cancelString, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                      accountsViewModel.onDialogDismissed(false, alertType);
                  }
              })
              .setOnCancelListener(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                      accountsViewModel.onDialogDismissed(false, alertType);
                  }
              })
              .show();
    }

    /**
     * The receiver is registered for screen-off broadcasts and unregistered in onDestroy.
     */
    protected void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(lock, filter);
    }

    protected void unregisterScreenReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; this catches it and logs it.
            unregisterReceiver(lock);
        } catch (IllegalArgumentException e) {
            Timber.e("Could not unregister the receiver.");
        }
    }
    /**
     * In kiosk mode an ACCOUNTS_MODE extra is added. The result comes back to onActivityResult
     * under INTENT_ACCOUNTS.
     */
    public void startAccountsActivity() {
        Intent intent = new Intent(this, AccountsActivity.class);
        if (preferences.isKioskModeEnabled()) {
            intent.putExtra("ACCOUNTS_MODE", 3);
        }
        startActivityForResult(intent, INTENT_ACCOUNTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case INTENT_ACCOUNTS: {
                // The result code is not checked. A result is skipped when there is no intent, or
                // when the accounts screen marked it as already handled.
                if (data != null && !data.getBooleanExtra("ON_ACTIVITY_RESULT_HANDLED", false)) {
                    final boolean accountChanged = data.getBooleanExtra("ACCOUNT_CHANGED", false);

                    // When the account changed, the session and any discoverable-site choice are
                    // reset, and sync state is initialised for the new account before the matching
                    // home screen is relaunched.
                    if (accountChanged) {
                        session.reset();
                        clearDiscoverableSite();
                        Account currentAcc = accounts.getCurrentAccount();

                        if (currentAcc != null) {
                            dataSyncStateRepository.initializeStateForAccount(currentAcc.getId());
                        }

                        this.onAccountUpdated(true,null,null);
                    }
                }
                break;
            }
            case INTENT_VIEW_ACCOUNT: {
                // A missing intent or extra gives -1, which fails the check below and leaves the
                // current account unchanged.
                long updatedAccountId = data != null ? data.getLongExtra("ACCOUNT_UPDATED_ID", -1L) : -1L;
                if (resultCode == RESULT_OK && updatedAccountId >= 0) {
                    session.reset();
                    accounts.setCurrentAccountId(updatedAccountId);
                }
                break;
            }
            // This request code matches the one used in startOverlayPermissionActivity; the
            // settings screen reopens while the permission is still missing.
            case 8: {
                if (!isOverlayPermissionGranted()) {
                    startOverlayPermissionActivity();
                }
                break;
            }
        }
    }

    @Override
    protected void handleAuthFailedActivityResult() {
        super.handleAuthFailedActivityResult();
        // Once the base class has handled the auth failure, routing goes through onAccountUpdated,
        // which leads to the accounts screen when no account remains.
        onAccountUpdated(true,null,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver, bus listener, drawer and Rx subscriptions registered in onCreate,
        // so no callback reaches this destroyed instance.
        unregisterScreenReceiver();
        bus.unregister(busEventListener);
        drawer.onDestroy();
        disposables.clear();
    }

    /**
     * Routes to the right screen for the current account: account selection when there is none,
     * sites for site accounts, otherwise home. A discoverable-site switch keeps the session's site
     * properties; any other update resets them.
     */
    private void onAccountUpdated(boolean isDiscoverableSiteSwitch, String groupUrlStub, String pageUrlStub) {
        if (accounts.getCurrentAccount() == null) {
            startAccountsActivity();
        } else {
            if (!isDiscoverableSiteSwitch) {
                session.resetSiteProperties();
            }
            if (accounts.getCurrentAccount().isSites()) {
                startSitesActivity(isDiscoverableSiteSwitch, groupUrlStub, pageUrlStub, null);
            } else {
                startHomeActivity(isDiscoverableSiteSwitch);
            }
        }
    }

    @Override
    public void onCertificateError() {
        ((TalsatraApplication) getApplication()).clearUnauthenticatedUser();
        startAccountsActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved drawer state is read back by the NavigationDrawer constructor in onCreate,
        // which receives savedInstanceState.
        drawer.saveInstanceState(outState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawer.syncDrawerToggleState();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a closed drawer lets back leave the screen.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggls
        drawer.onConfigurationDrawerToggleChanged(newConfig);
    }

    /**
     * The view argument is not used; this behaves the same as the profile drawer item.
     */
    public void showUserProfileRecord(View view) {
        openUserProfileRecord();
    }

    private void openUserProfileRecord() {
        // Does nothing when there is no session or no profile URI, so tapping profile before the
        // session loads has no effect.
        if (session != null && session.getMyProfileUri() != null) {
            String recordTypeName = getString(R.string.my_profile);
            RecordDetailsActivity.startUserRecordActivity(
                    this,
                    session.getMyProfileUri(),
                    recordTypeName,
                    reactFeatures.isModernUiEnabled());
        }
    }

    /**
     * Update the Drawer header with bound data
     */
    protected void updateDrawerHeader() {
        // Without a current account the header keeps its previous content.
        Account currentAccount = accounts.getCurrentAccount();
        if (currentAccount != null) {
            drawer.updateDrawerHeader(currentAccount);
        }
    }

    @Override
    public void onDrawerItemClick(int drawerItemId) {
        // Dispatches by item id; an id not listed here is ignored.
        if (drawerItemId == R.id.drawer_item_manage_accounts) {
            startAccountsActivity();
        } else if (drawerItemId == R.id.drawer_item_sign_out) {
            // Sign-out is asynchronous. Its outcome arrives through the getSignOutSuccess and
            // getError observers set up in initializeObservers.
            accountsViewModel.clickedOnSignOutAccount(accounts.getCurrentAccount());
        } else if (drawerItemId == R.id.drawer_item_settings) {
            startSettingsActivity();
        } else if (drawerItemId == R.id.drawer_item_profile) {
            openUserProfileRecord();
        } else if (drawerItemId == R.id.drawer_item_pending_forms) {
            startPendingActionsActivity();
        } else if (drawerItemId == R.id.drawer_item_tasks) {
            Intent intent = new Intent(this, SitesTaskListActivity.class);
            startActivity(intent);
        } else if (drawerItemId == R.id.drawer_item_offline_data_sync) {
            startActivity(new Intent(this, OfflineDataSyncActivity.class));
        }
    }

    private void startPendingActionsActivity() {
        Intent intent = new Intent(this, PendingFormsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDrawerSiteClick(String siteUrlStub) {
        // If the subclass reports unsaved form changes, the user must confirm discarding them
        // before the site switch happens.
        if (formHasChanges()) {
            showDirtyFormDialog(getDirtyFormHandlerDialogActions(siteUrlStub));
        } else {
            switchToSite(siteUrlStub, null, null, false);
        }
    }

    private GenericAlertDialogFragment.DialogActions getDirtyFormHandlerDialogActions(String siteUrlStub) {
        // Only the positive button discards the form and switches site; negative and neutral leave
        // the user on the form unchanged.
        return new GenericAlertDialogFragment.DialogActions() {
            @Override
            public void onPositiveButtonClick(Activity parentActivity) {
                discardDirtyForm();
                switchToSite(siteUrlStub, null, null, false);
            }

            @Override
            public void onNegativeButtonClick(Activity parentActivity) {

            }

            @Override
            public void onNeutralButtonClick() {

            }
        };
    }

    void showDirtyFormDialog(GenericAlertDialogFragment.DialogActions dialogActions) {
        String cancelConfirmText = getString(R.string.cancel_confirm);
        // Empty title with the cancel-confirm text as the message; the buttons are labelled yes
        // and no.
        GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder dirtyFormDialogBuilder =
                new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder("", cancelConfirmText);
        GenericAlertDialogFragment dialogFragment = dirtyFormDialogBuilder.positiveLabelButton(getString(R.string.yes))
                .negativeButton(getString(R.string.no))
                .listener(dialogActions)
                .create();
        dialogFragment.show(getSupportFragmentManager(), "genericDialogFragmentTag");
    }

    /**
     * Requires a current account. A blank stub means the default site. Example: current "" and
     * target null are both default, so it returns; current "hr" and target "hr" also returns;
     * current "hr" and target "" stores the blank stub, resets branding and relaunches. The
     * comparison is case-sensitive.
     */
    protected void switchToSite(String siteUrlStub, String groupUrlStub, String pageUrlStub, boolean isDiscoverableSiteSwitch) {
        Account account = accounts.getCurrentAccount();
        String currentDiscoverableSiteStub = account.getCurrentSiteUrlStub();
        boolean wasDefaultSite = Utils.isStringBlank(currentDiscoverableSiteStub);
        boolean isDefaultSite = Utils.isStringBlank(siteUrlStub);
        if ((!wasDefaultSite && currentDiscoverableSiteStub.equals(siteUrlStub)) ||
                (wasDefaultSite && isDefaultSite)) {
            // The site is the same, just return
            return;
        }

        account.setCurrentDiscoverableSiteStub(siteUrlStub);
        if (isDefaultSite) {
            clearBranding(account);
        }
        // Cancels any custom-font download in progress for the old site before the screen is
        // relaunched for the new one.
        customFontDownloadManager.cancelCustomFontDownload();
        onAccountUpdated(isDiscoverableSiteSwitch, groupUrlStub, pageUrlStub);
    }

    /**
     * Does nothing when there is no current account. Branding is reset only if no
     * site stub remains after clearing the discoverable one.
     */
    private void clearDiscoverableSite() {
        Account account = accounts.getCurrentAccount();
        if (account == null) {
            return;
        }
        // The discoverable stub is cleared first; getCurrentSiteUrlStub is then checked to see
        // whether any site stub remains.
        account.setCurrentDiscoverableSiteStub(null);
        if (Utils.isStringBlank(account.getCurrentSiteUrlStub())) {
            clearBranding(account);
        }
    }

    /**
     * Resets the app-wide branding, removes the account's own branding and persists the account
     * through updateAccount.
     */
    private void clearBranding(Account account) {
        ((TalsatraApplication) getApplicationContext()).setBranding(Branding.getDefaultBranding(getResources()));
        account.setBranding(null);
        accounts.updateAccount(account);
    }

    @Override
    public void onDrawerConfigured(NavigationDrawer drawer) {
        // No offline-form table means there are no pending counts to wait for, so the drawer is
        // drawn at once with the plain menu icon; otherwise the database query redraws it when it
        // finishes.
        final OfflineFormTable offlineFormTable = offlineFormTableFactory.getOfflineFormTable(accounts.getCurrentAccount());

        if(offlineFormTable == null) {
            updateDrawer(drawer, R.drawable.navigation_menu, accounts.getCurrentAccount(), null);
        } else {
            updateDrawerWithDatabaseValues(drawer);
        }

        // Task and site data are requested only once the session is initialised.
        if (session.isInitialized()) {
            String filterKey = sitesTaskRepository.getDefaultViewKey();

            if (filterKey != null) {
                // Each emission from the default task view replaces taskIds with the emitted
                // tasks' ids and redraws on the main thread, so badges follow task changes.
                disposables.add(sitesTaskRepository.getTasks(filterKey).subscribe(new Consumer<List<SiteTask>>() {
                    @Override
                    public void accept(@NonNull List<SiteTask> siteTasks) {
                        Set<String> taskIdsSet = new HashSet<>();
                        for (SiteTask siteTask : siteTasks) {
                            taskIdsSet.add(siteTask.getId());
                        }

                        taskIds = taskIdsSet;
                        AbstractHomeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateDrawer(drawer, getMenuIcon(null), accounts.getCurrentAccount(), null);
                            }
                        });
                    }
                }));
            }
            // Null means the sites were never loaded. An empty list left by a failed load does not
            // trigger another fetch.
            if (session.getDiscoverableSites() == null) {
                fetchSitesForDrawer(drawer);
            }
        }
    }

    /**
     * Counts tasks that have no pending submission. Example: taskIds {a, b, c} with pendingFormIds
     * {b} gives 2. Empty taskIds gives 0.
     */
    private int getActiveTaskCount() {
        int count = 0;
        for (String taskId : taskIds) {
            if (!pendingFormIds.contains(taskId)) {
                count++;
            }
        }

        return count;
    }

    private String getActiveTaskCountText() {
        int count = getActiveTaskCount();

        // Example: 25 tasks gives the twenty-plus label, 7 gives "7", and 0 gives null, which
        // leaves the tasks item without a count.
        if (count >= 20) {
            return getResources().getString(R.string.twenty_plus);
        } else if (count > 0) {
            return Integer.toString(count);
        }

        return null;
    }

    /**
     * Order: tasks (site accounts with tasks shown), data sync (when the subclass allows it),
     * profile, settings, sign-out, then pending forms while the count is above zero, flagged if
     * any submission failed.
     */
    private List<NavigationDrawerListAdapter.DrawerItem> createDrawerItems(boolean isSites, DataSyncState dataSyncState) {
        ImmutableList.Builder<NavigationDrawerListAdapter.DrawerItem> items= new ImmutableList.Builder<>();

        // The account is read from accountsProvider, which may differ from the accounts field used
        // elsewhere.
        Account account = accountsProvider.getCurrentAccount();

        if (isSites) {
            if (sessionManager.isShowTasksInSite()) {
                final String taskText = getActiveTaskCountText();
                items.add(NavigationDrawerListAdapter.DrawerItem.newDrawerItem(R.id.drawer_item_tasks,
                                                                               getString(R.string.navigation_drawer_tasks),
                                                                               taskText,
                                                                               R.drawable.outline_check_box_black_24));
            }
        }

        if (showOfflineDataSyncMenuItem(account)) {
            createDataSyncDrawerItem(items, dataSyncState, account);
        }

        items.add(NavigationDrawerListAdapter.DrawerItem.newDrawerItem(R.id.drawer_item_profile,
                                                                       getString(R.string.navigation_drawer_profile),
                                                                       R.drawable.ic_account_circle_black_24dp));
        items.add(NavigationDrawerListAdapter.DrawerItem.newDrawerItem(R.id.drawer_item_settings,
                                                                       getString(R.string.navigation_drawer_settings),
                                                                       R.drawable.ic_settings_black_24dp));
        items.add(NavigationDrawerListAdapter.DrawerItem.newDrawerItem(R.id.drawer_item_sign_out,
                                                                       getString(R.string.navigation_drawer_sign_out),
                                                                       R.drawable.ic_exit_to_app_black_24dp));

        if (pendingFormsCount > 0) {
            items.add(NavigationDrawerListAdapter.DrawerItem.newDrawerItemWithInfoIcon(R.id.drawer_item_pending_forms,
                                                                                     getString(R.string.navigation_drawer_pending_forms),
                                                                                     Long.toString(pendingFormsCount),
                                                                                     R.drawable.ic_unarchive_black_24dp,
                                                                                     R.drawable.ic_alert_error_red_40dp,
                                                                                     hasFailedForms));
        }

        return items.build();
    }

    private void createDataSyncDrawerItem(ImmutableList.Builder<NavigationDrawerListAdapter.DrawerItem> items, DataSyncState dataSyncState, Account account) {
        // Stays null when no timestamp is stored or reading it fails; the item is added either
        // way, without a last-updated text.
        String lastUpdatedAt = null;
        try {
            Long timestamp = preferences.getOfflineDataSyncTimestamp(account.getId());
            if(timestamp != null) {
                lastUpdatedAt = Utils.formatDataSyncTimestamp(timestamp, getApplicationContext());
            }
        } catch (IOException e) {
            Timber.e(e, "Error while getting offline data sync timestamp");
        }

        // The derived state, not the raw argument, decides the failed and in-progress flags, so
        // state stored in the repository or preferences counts too.
        final DataSyncState syncState = determineSyncState(dataSyncState);
        final boolean hasFailed = syncState instanceof DataSyncState.Failed;
        final boolean isInProgress = syncState instanceof DataSyncState.InProgress;

        items.add(NavigationDrawerListAdapter.DrawerItem.newDrawerItemForDataSync(R.id.drawer_item_offline_data_sync,
                                                                               getString(R.string.data_sync_label),
                                                                                lastUpdatedAt,
                                                                               R.drawable.baseline_data_sync_black_24dp,
                                                                               R.drawable.ic_alert_error_red_40dp,
                                                                               hasFailed, isInProgress));
    }

    @NonNull
    private DataSyncState determineSyncState(DataSyncState dataSyncState) {
        Account account =  accounts.getCurrentAccount();

        if (dataSyncState instanceof DataSyncState.InProgress ||
            (account != null &&
                    dataSyncStateRepository.getTransientSyncState(account.getId()) instanceof DataSyncState.InProgress)) {
            return DataSyncState.valueOf("IN_PROGRESS");
        } else {
            try {
                if (dataSyncState instanceof DataSyncState.Failed ||
                    preferences.getOfflineDataSyncState() instanceof DataSyncState.Failed) {
                    return DataSyncState.valueOf("FAILED");
                }
            } catch (IOException e) {
                // A failed preference read is logged and falls through to returning the argument.
                Timber.e(e, "Error getting offline data sync state");
            }
        }

        return dataSyncState;
    }

    /**
     * Builds the site entries plus the selected one (null when none matches). Without an account
     * or discoverable sites the list is empty.
     */
    private Pair<NavigationDrawerListAdapter.DrawerItem,List<NavigationDrawerListAdapter.DrawerItem>> createSiteItems() {
        ImmutableList.Builder<NavigationDrawerListAdapter.DrawerItem> siteItems = new ImmutableList.Builder<>();
        NavigationDrawerListAdapter.DrawerItem selectedItem = null;
        Account account = accounts.getCurrentAccount();

        if (account != null) {
            // Cache contents are scanned only while offline. Online, isTempoCached keeps an older
            // value, but updateDrawer then passes true for the tempo link anyway.
            if (isAppOffline) {
                cachedUrlStubs.clear();
                Set<String> cachedUrls = cacheControllerProvider.get(account).getCachedSiteBootstrap().keySet();
                final String SITE_BOOTSTRAP_URL = account.getServerRelativeUri(SITE_BOOTSTRAP_PATH).toString();
                final String TEMPO_URL = account.getServerRelativeUri("/api/feed/tempo/default").toString();
                isTempoCached = false;

                for (String cachedUrl : cachedUrls) {
                    if (cachedUrl.startsWith(SITE_BOOTSTRAP_URL)) {
                        Uri uri = Uri.parse(cachedUrl);
                        String path = uri.getPath();
                        // Example: a cached key ending in "/rest/a/bootstrap/latest/site/hr" has
                        // the path segment "hr" after its last slash, so "hr" is recorded.
                        int index = path.lastIndexOf('/');
                        cachedUrlStubs.add(path.substring(index + 1));
                    } else if (!isTempoCached) {
                        // Checked only for keys that are not site bootstrap entries, and only
                        // until one tempo match is found.
                        isTempoCached = cachedUrl.startsWith(TEMPO_URL);
                    }
                }
            }

            List<DiscoverableSiteInfo> discoverableSites = session.getDiscoverableSites();
            String siteStub = account.getCurrentSiteUrlStub();


            if (!CollectionUtils.isEmpty(discoverableSites)) {
                final List<Task> tasks = sessionManager.getSiteTasksWithLatestState();
                final boolean hasOfflineTasks = tasks != null && !tasks.isEmpty();

                for (DiscoverableSiteInfo site: discoverableSites) {
                    String urlstub = site.getUrlStub();

                    // Online, every site is enabled. Offline, a site is enabled only if
                    // siteContainsOfflineForms finds offline content for it.
                    boolean isEnabled = !isAppOffline || siteContainsOfflineForms(site, hasOfflineTasks);
                    // Case-insensitive match against the account's stub. A selected site gets the
                    // check icon; other sites get 0, meaning no icon.
                    boolean selected = urlstub.equalsIgnoreCase(siteStub);

                    final NavigationDrawerListAdapter.DrawerItem item = NavigationDrawerListAdapter.DrawerItem.newSiteItem(
                            site.getName().trim(), selected
                                    ? R.drawable.ic_check_black_24dp
                                    : 0, urlstub,
                            isEnabled
                                                                                                                         );

                    if (selected) {
                        selectedItem = item;
                    }
                    siteItems.add(item);
                }
            }
        }

        return Pair.create(selectedItem, siteItems.build());
    }

    /**
     * Returns false unless offline mode is enabled and the site is non-null. A site that shows
     * tasks counts when there are any tasks; otherwise it counts when any non-null page is
     * offline-enabled.
     */
    private boolean siteContainsOfflineForms(DiscoverableSiteInfo site, boolean hasActiveTasks) {
        boolean isOfflineForm = false;
        if (sessionManager.isOfflineEnabled() && site != null) {
            if (site.showTasksInSites() && hasActiveTasks) {
                isOfflineForm = true;
            } else {
                List<DiscoverableSitePage> pages = site.getPages();
                if (pages != null) {
                    isOfflineForm = Objects.requireNonNull(pages).stream().filter(Objects::nonNull).anyMatch(DiscoverableSitePage::isOfflineEnabled);
                }
            }
        }

        return isOfflineForm;
    }

    private void updateDrawer() {
        updateDrawer(drawer, getMenuIcon(null), accounts.getCurrentAccount(), null);
    }

    /**
     * Priority: a failed sync or failed forms gives the error icon; no account gives the plain
     * icon; a site account with tasks shown and a count above zero gives a count-specific icon;
     * anything else gives the plain icon.
     */
    private int getMenuIcon(DataSyncState dataSyncState) {
        final Account account = accounts.getCurrentAccount();
        if (dataSyncState instanceof DataSyncState.Failed) {
            return R.drawable.navigation_menu_error;
        }else if (hasFailedForms) {
            return R.drawable.navigation_menu_error;
        }

        if (account == null) {
            return R.drawable.navigation_menu;
        }

        int count = getActiveTaskCount();

        if (account.isSites() && sessionManager.isShowTasksInSite() && count > 0) {
            return getTaskDrawable(count);
        }

        return R.drawable.navigation_menu;
    }

    private int getTaskDrawable(int count) {
        return Utils.getTaskCountResourceId(count);
    }

    /**
     * Creates fresh menu and site lists on every call and gives them to the drawer. The tempo link
     * is enabled online, or offline when its feed is cached. The home indicator is then updated
     * from the application's current branding.
     */
    private void updateDrawer(NavigationDrawer drawer, int drawerMenuIcon, Account account, DataSyncState dataSyncState) {
        List<NavigationDrawerListAdapter.DrawerItem> drawerMenuItems = createDrawerItems(account != null && account.isSites(),
                                                                                             dataSyncState);

        Pair<NavigationDrawerListAdapter.DrawerItem,List<NavigationDrawerListAdapter.DrawerItem>> siteItems = createSiteItems();

        drawer.updateDrawer(getToolbar(),
                            drawerMenuItems,
                            siteItems.second,
                            siteItems.first,
                            drawerMenuIcon,
                            account,
                            session.isShowTempoLink(),
                            session.isTempoUser(),
                            !isAppOffline || isTempoCached);
        updateHomeIndicator(((TalsatraApplication) app).getBranding());
    }

    /**
     * A single runnable instance, which the offline-state subscription hands to runOnUiThread on
     * each emission.
     */
    private final Runnable updateDrawerRunnable = new Runnable() {
        @Override
        public void run() {
            updateDrawer();
        }
    };

    /**
     * Applies the session's regular typeface, then redraws the header and the items so they use
     * it.
     */
    protected void updateDrawerFonts() {
        drawer.setCustomTypeface(sessionManager.getRegularTypeface());
        updateDrawerHeader();
        updateDrawer(drawer, getMenuIcon(null), accounts.getCurrentAccount(), null);
    }

    public void doUpdateAccountImages() {
        LoadAccountImagesTask loadAccountImages = new LoadAccountImagesTask(this);
        // The task instance builds its callback for the activity it is given, not one captured
        // from this instance.
        final TaskHolder.TaskInstance<Void, LoadAccountImagesTask, AbstractHomeActivity> taskInstance = new TaskHolder.TaskInstance<Void, LoadAccountImagesTask, AbstractHomeActivity>(loadAccountImages) {
            @Override
            protected SimpleTaskCallback<Void> getTaskCallback(AbstractHomeActivity activity) {
                return activity.new LoadAccountImagesCallback();
            }
        };

        ((TaskHolder) getTaskHolder()).addTaskHolder(taskInstance, this);
        loadAccountImages.execute();
    }

    protected void runCleanupTask() {
        Account currentAccount = accounts.getCurrentAccount();
        // The cleanup worker is queued only while an account is signed in.
        if (currentAccount != null) {
            OfflineFormsCleanupWorker.Companion.queueOneTimeWorker(this);
        }
    }

    /**
     * Post-login work: refresh account images, record a breadcrumb, queue offline submission and
     * register the push token.
     */
    protected void onAccountLogin() {
        doUpdateAccountImages();
        analyticsService.dropBreadCrumb(AbstractHomeActivity.class.getSimpleName(), "onAccountLogin", "Queueing offline submission worker.");
        OfflineSubmissionWorker.Companion.queueOfflineSubmissionWorker();
        firebaseRegistrationService.registerCurrentToken();
    }

    /**
     * Granted gives false; never asked gives true; after an earlier request, the system's
     * rationale decision applies.
     */
    boolean shouldRequestNotificationPermission() {
        if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (!preferences.getNotificationPermissionPreviouslyRequested()) {
            return true;
        }
        return shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    boolean isOverlayPermissionGranted() {
        return true;
    }

    void startOverlayPermissionActivity() {
        Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(overlayIntent, 8);
    }

    void requestNotificationPermission() {
        // Records the request, so later checks in shouldRequestNotificationPermission rely on the
        // rationale instead of asking again unconditionally.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 10);
        preferences.setNotificationPermissionRequested();
    }

    @Override
    public TaskHolder<?> getTaskHolder() {
        return taskHolder;
    }

    /** Creates the holder of this screen's tasks, or hands it this screen once recreated. */
    protected void attachTaskHolder() {
        // A null holder means first creation. Otherwise the persisted holder is reattached to this
        // new instance.
        if (taskHolder == null) {
            taskHolder = new SailActivityHolder<>(this, null);
        } else {
            taskHolder.attach(this);
        }
    }

    public abstract void discardDirtyForm();
    /**
     * Checked before any drawer site switch; true makes the user confirm discarding changes.
     */
    abstract boolean formHasChanges();
    /**
     * Decides whether createDrawerItems adds the data-sync item for the given account.
     */
    abstract boolean showOfflineDataSyncMenuItem(Account account);

    private void fetchSitesForDrawer(final NavigationDrawer drawer) {
        if (drawer == null) {
            return;
        }
        // Starts the site loader, or reuses one already running with this id;
        // SiteListLoaderCallbacks destroys it after each result.
        getSupportLoaderManager().initLoader(R.id.discoverable_sites_list_loader, null, getLoaderCallbacks());
    }

    private SiteListLoaderCallbacks getLoaderCallbacks() {
        return loaderCallbacks;
    }

    /**
     * Carries the three query results from the background thread to onPostExecute.
     */
    private class DatabaseValues {
        long pendingFormCount;
        long failedPendingFormCount;
        Set<String> pendingFormIds;

        DatabaseValues(long pendingFormCount, long failedPendingFormCount, Set<String> pendingFormIds) {
            this.pendingFormCount = pendingFormCount;
            this.failedPendingFormCount = failedPendingFormCount;
            this.pendingFormIds = pendingFormIds;
        }
    }

    private void updateDrawerWithDatabaseValues(NavigationDrawer navigationDrawer) {
        final OfflineFormTable offlineFormTable = offlineFormTableFactory.getOfflineFormTable(accounts.getCurrentAccount());

        // Skipped when there is no offline-form table for the account or no drawer yet.
        if (offlineFormTable != null && navigationDrawer != null) {
            new AsyncTask<Void, Void, DatabaseValues>() {
                @Override
                protected DatabaseValues doInBackground(Void... voids) {
                    // Any failure while querying gives null, and onPostExecute then keeps the
                    // previous counts.
                    try {
                        long pendingForms = offlineFormTable.getPendingFormCount();
                        long failedPendingForms = offlineFormTable.getFailedSubmissionsCount();
                        Set<String> pendingFormIds = getSanitizedPendingFormIds(offlineFormTable.getAllPendingServerSubmissionFormIds());
                        return new DatabaseValues(pendingForms, failedPendingForms, pendingFormIds);
                    } catch (Exception e) {
                        return null;
                    }
                }

                private Set<String> getSanitizedPendingFormIds(Set<String> ids) {
                    Set<String> sanitizedIds = new HashSet<>();
                    // Each id gets the task prefix so it can be compared with the ids in taskIds.
                    ids.forEach(id -> sanitizedIds.add(FeedEntryCategory.TASK.addIdPrefix(id)));
                    return sanitizedIds;
                }

                @Override
                protected void onPostExecute(DatabaseValues values) {
                    // Runs on the main thread, where the fields are updated and the drawer is
                    // redrawn.
                    if (values == null) {
                        return;
                    }
                    // One or more failed submissions set the flag, which switches the menu icon to
                    // the error version.
                    AbstractHomeActivity.this.hasFailedForms = values.failedPendingFormCount >= 1;
                    AbstractHomeActivity.this.pendingFormsCount = values.pendingFormCount;
                    AbstractHomeActivity.this.pendingFormIds = values.pendingFormIds;

                    updateDrawer(navigationDrawer, getMenuIcon(null), accounts.getCurrentAccount(), null);
                }
            }.execute();
        }
    }

}
