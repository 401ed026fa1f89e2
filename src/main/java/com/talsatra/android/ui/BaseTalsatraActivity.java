package com.talsatra.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.ParcelableError;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TempoSearchSuggestionProvider;
import com.talsatra.android.service.http.InAppBrowserAuthResponseException;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity;
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment;
import com.talsatra.android.ui.fragments.OfflineAwareFragment;
import com.talsatra.android.ui.fragments.TaskAcceptanceDialog;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.utils.ActivityAuthHelpersKt;
import com.talsatra.android.utils.SailActivityUtilsKt;
import com.talsatra.android.utils.SnackbarHelperKt;
import com.talsatra.android.widget.FloatingActionButton;
import com.talsatra.android.widget.OfflineBannerController;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.primitives.Ints;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Contains common methods and fields that are shared amongst all Talsatra activities (i.e. console, news, tasks, sail,
 * local forms)
 *
 */
public class BaseTalsatraActivity extends AbstractTabsActivity implements DialogInterface.OnClickListener, NetworkChangeReceiver.OnNetworkChangeListener {

    /**
     * Menu item IDs that stay enabled while the device is offline
     */
    private static final int[] OFFLINE_ENABLED_MENU_IDS = {
            R.id.menu_save_image,
            R.id.menu_reevaluate_progress,
            R.id.menu_refresh_progress,
            R.id.menu_save_sail,
            R.id.save_action_menu_item
    };
    @Inject
    ActivityLock lock;
    @Inject
    TalsatraPreferences preferences;
    @Inject
    SessionManager session;
    @Inject
    IntentProvider intentProvider;
    @Inject
    AccountsProvider accounts;
    @Inject
    FormService formService;
    @Inject
    AnalyticsService analyticsService;
    @Inject
    OfflineFormTableFactory offlineFormTableFactory;
    @Inject
    OfflineFormManagerFactory offlineFormManagerFactory;
    @Inject
    TalsatraConfigurations configurations;
    @Inject
    NetworkChangeReceiver networkReceiver;
    @Inject
    OfflineBannerController offlineBannerController;
    @Inject
    ClientFeatures clientFeatures;
    @Inject
    AuthDataManager authDataManager;
    @Inject
    DataSyncStateRepository dataSyncStateRepository;
    @Inject
    DataSyncSessionRestoreHandler dataSyncSessionRestoreHandler;
    private ActivityResultLauncher<Intent> sessionRestoreLauncher;

    private final CompositeDisposable dataSyncResultDisposable = new CompositeDisposable();

    private static final String BUNDLE_KEY_LAST_ERROR = "lastThrowable";
    protected static final String DIALOG_ACCEPT_FRAGMENT = "dialogAccept";
    /**
     * Null means no base error dialog has been built yet; prepareDialog sets it and cancel or the
     * action button clears it.
     */
    private AlertDialog previousAlertDialog;
    private static final int DIALOG_BASE_ERROR = 777;
    protected static final int DIALOG_CANCEL_CONFIRM = 776;
    protected static final int DIALOG_PASSCODE = 778;
    protected static final int DIALOG_CERTIFICATE_ERROR = 780;
    protected static final int INTENT_SETUP_PASSCODE = 779;
    protected static final int DIALOG_SERVER_UNTRUSTED_ERROR = 781;

    /**
     * Non-null while an error dialog is pending; isErrorDialogShowing and onSaveInstanceState
     * depend on this.
     */
    protected ParcelableError lastError;

    protected DialogInterface.OnClickListener finishOnClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface di, int which) {
            finish();
        }

    };

    protected DialogInterface.OnClickListener dismissOnClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface di, int which) {
            di.dismiss();
        }

    };

    protected DialogInterface.OnClickListener cancelOnClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface di, int which) {
            di.cancel();
        }

    };

    public static final int INTENT_AUTH_FAILED_EDIT_ACCOUNT = 2;


    @Override
    protected void onResume() {
        super.onResume();


        // disable secure mode that prevents screenshots
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // activity passcode tracking
        lock.activityResumed(this);
        // session timeout tracking
        checkSessionTimeOutOrUpdateActivity(this, preferences, accounts, analyticsService);

        // Must follow the session check, which can mark the user unauthenticated, so a timed-out
        // session finishes this activity during the same resume.
        finishActivityIfUserIsNotAuthenticated(this);

        registerReceiver(networkReceiver, NetworkChangeReceiverImpl.INTENT);
        final Account userAccount = accounts.getCurrentAccount();
        // With no current account there is no sync state to observe; the network receiver above is
        // still registered.
        if (userAccount == null) {
            return;
        }

        final PublishSubject<DataSyncStateRepository.DataSyncStateInfo> dataSyncStateSubject = dataSyncStateRepository.getDataSyncStateSubject(userAccount.getId());
        if (dataSyncStateSubject == null) {
            Timber.e("Data sync state subject is null for account: %d", userAccount.getId());
            return;
        }
        // One subscription is added per resume and cleared in onPause, so sync results are handled
        // only while this activity is in the foreground and repeated resumes do not stack
        // subscriptions.
        dataSyncResultDisposable.add(
                dataSyncStateSubject.subscribe(
                        dataSyncStateInfo -> {
                            if (dataSyncStateInfo.isManualSyncSuccess()) {
                                // The toast is posted to the UI thread because the subscription
                                // does not choose the thread that emissions arrive on.
                                runOnUiThread(() ->
                                        Toast.makeText(this, getString(R.string.syncing_complete), Toast.LENGTH_LONG).show()
                                );
                            } else if (isSessionTimeout(dataSyncStateInfo.getState())) {
                                // requireNonNull cannot throw here, because isSessionTimeout
                                // already required a Failed state with a non-null auth exception.
                                final InAppBrowserAuthResponseException error = Objects.requireNonNull(((DataSyncState.Failed)dataSyncStateInfo.getState()).getAuthException());
                                // Unlike handleOnHttpAuthenticationError, this path passes the
                                // account's discoverable site stub and the restore launcher
                                // created in onCreate.
                                ActivityAuthHelpersKt.handleAuthenticationError(
                                        userAccount,
                                        this,
                                        error.getTokenUrl(),
                                        error.getContextUrl(),
                                        true,
                                        preferences.isKioskModeEnabled(),
                                        userAccount.getCurrentDiscoverableSiteStub(),
                                        authDataManager,
                                        sessionRestoreLauncher
                                );
                            }
                        }
                )
        );

    }

    private boolean isSessionTimeout(DataSyncState dataSyncState) {
        // A failure without an auth exception is not a timeout and produces no UI here.
        return dataSyncState instanceof DataSyncState.Failed && ((DataSyncState.Failed) dataSyncState).getAuthException() != null;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Registered here rather than in onResume so it happens after fragments are resumed;
        // onPause removes the listener again.
        networkReceiver.setListenerAndUpdateStatus(this, getApplicationContext());
    }

    /**
     * The unauthenticated flag stays set until a home activity resumes, so every other activity
     * resumed before that is finished. A home activity clears the flag and finishes itself only
     * when an account switch was also recorded.
     */
    public static void finishActivityIfUserIsNotAuthenticated(final Activity activity) {
        final TalsatraApplication app = (TalsatraApplication) activity.getApplication();
        if (app.isUnauthenticatedUser()) {
            // we want to finish the current activity right away, but we do not
            // want to finish any home activities that are still on the stack
            if (activity instanceof AbstractHomeActivity) {
                // home activities are only finished after an account switch
                app.clearUnauthenticatedUser();
                if (app.didAccountSwitch()) {
                    app.clearDidAccountSwitch();
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    protected void startHomeActivity(final boolean followStartPage) {
        final Intent homeActivityIntent = new Intent(this, HomeActivity.class);
        homeActivityIntent.putExtra("FOLLOW_START_PAGE", followStartPage);
        startActivity(homeActivityIntent);
        // finishAffinity runs after the home activity is started, so the new home activity
        // replaces this task's stack.
        finishAffinity();
        // overridePendingTransition only takes effect right after startActivity or finish, so it
        // has to come last.
        overridePendingTransition(0, 0);
    }

    // convenience method for setting the override pending transition to 0, 0 so
    // it doesn't use the animations
    public void finishNoAnimation() {
        finish();
        // Must follow finish() directly to suppress the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        // FLAG_SECURE is set only while paused and is cleared in onResume, so content is hidden
        // from screenshots and previews only while in the background.
        super.onPause();

        // enable secure mode that prevents screenshots
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // track if the app is going to the background
        lock.activityPaused();
        // save last app interaction time, this is set with respect to wall time
        saveLastActiveTimeStamp();

        // stop listening for connectivity changes
        networkReceiver.unregisterListener();
        unregisterNetworkStateReceiver();
        // clear() rather than dispose() keeps the CompositeDisposable usable for the next
        // onResume.
        dataSyncResultDisposable.clear();
    }

    @Override
    public void startActivity(Intent intent) {
        // track when the app is starting an activity within the Talsatra app
        lock.activityStartedOtherActivity(intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // track when the app is starting an activity within the Talsatra app
        lock.activityStartedOtherActivity(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Branding branding = ((TalsatraApplication) app).getBranding();
        final boolean isOnline = NetworkChangeReceiverImpl.NetworkStatus.ONLINE.equals(networkReceiver.getNetworkStatus());

        // while offline only the offline enabled menu items stay enabled
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            // Any status other than ONLINE counts as offline, and then only ids listed in
            // OFFLINE_ENABLED_MENU_IDS stay enabled.
            boolean iconEnabled = isOnline || Ints.contains(OFFLINE_ENABLED_MENU_IDS, menuItem.getItemId());
            menuItem.setEnabled(iconEnabled);

            safeSetIconAlpha(menuItem, iconEnabled, branding);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing to handle without result data
        if (data == null) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTENT_AUTH_FAILED_EDIT_ACCOUNT) {
            // A missing extra reads as -1, which never matches update type 2.
            int accountUpdateType = data.getIntExtra("ACCOUNTS_UPDATE_TYPE", -1);
            if (accountUpdateType == 2) {
                handleAuthFailedActivityResult();
            }
        }
    }

    protected void handleAuthFailedActivityResult() {
        // reset the session and allow user to come back in
        session.reset();
    }

    /**
     * Modifies a {@link MenuItem} and changes its alpha based on if it is selectable and adjusts the tint based on current
     * Branding rules.
     *
     * @param enabled  true if {@link MenuItem} is selectable or not
     * @param menuItem - the menu item to modify
     * @param branding provides the tint color for the icon
     */
    public static void safeSetIconAlpha(final MenuItem menuItem, boolean enabled, Branding branding) {
        if (menuItem == null) {
            return;
        }

        // if we are setting the drawable to a button that can be pressed, then we
        // should raise the alpha
        // otherwise we should lower it for a gray-out effect
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            // 255 is fully opaque; 114 of 255 is about 45% for the greyed-out look.
            int opacity = enabled ? 255 : 114;
            icon.setAlpha(opacity);
            // The filter is applied in both states, so enabled and disabled icons share the
            // branding inactive colour and differ only in alpha.
            icon.setColorFilter(branding.getInactiveColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    @SuppressWarnings("unchecked")
    public <ObjectType> ObjectType getCastedNonConfigurationInstance() {
        // Unchecked: the caller's target type is not verified here, so a mismatch throws
        // ClassCastException at the assignment.
        return (ObjectType) getLastCustomNonConfigurationInstance();
    }

    /**
     * A task callback that hands the task's result on and shows a failure as the server's error.
     */
    protected <T> SimpleTaskCallback<T> showingServerErrors(final Consumer<T> onSuccess) {
        return new SimpleTaskCallback<T>() {
            @Override
            public void onTaskSuccess(T result) {
                onSuccess.accept(result);
            }

            @Override
            public void onTaskException(Exception exception) {
                handleServerError(exception);
            }

            @Override
            public void onTaskFinally(InjectingAsyncTask<?> task) {
            }
        };
    }

    public void handleServerError(final Throwable error) {
        Timber.e(error, "Error when contacting server");
        handleServerError(ParcelableError.standard(error, getDefaultDialogErrorTitle(), getDefaultDialogErrorMessage(), this));
    }

    public void handleServerErrorWithActionButton(final Throwable error, final String actionButtonText) {
        Timber.e(error, "Error when contacting server");
        handleServerError(ParcelableError.actionButton(error, getDefaultDialogErrorTitle(), getDefaultDialogErrorMessage(), actionButtonText, this));
    }

    /**
     * Displays an error dialog.
     *
     * @param errorBundle contains information about the error
     */
    public void handleServerError(ParcelableError errorBundle) {
        // lastError is set before any showDialog call because onCreateDialog builds the passcode
        // and certificate dialogs from it.
        lastError = errorBundle;
        // Checks run in priority order: a passcode requirement wins over an authentication error,
        // which wins over both certificate errors; only the rest use the generic dialog.
        if (lastError.requiresPasscode()) {
            showDialog(DIALOG_PASSCODE);
        } else if (lastError.isAuthenticationError()) {
            handleOnHttpAuthenticationError(lastError.getTokenUrl(), lastError.getContextUrl(), lastError.isInAppBrowserError());
            // handleOnHttpAuthenticationError will only launch a new activity or pass in intent extras, we
            // don't care about the output of this error.
            lastError = null;
        } else if (lastError.isInvalidCertError(configurations)) {
            // An invalid certificate error is replaced with a fixed server error title and message
            // before the dialog is built.
            lastError = ParcelableError.custom(getString(R.string.server_error_title), getString(R.string.unknown_host_cert_based_auth));
            showDialog(DIALOG_CERTIFICATE_ERROR);
        } else if (lastError.isServerCAUntrustedError()) {
            showDialog(DIALOG_CERTIFICATE_ERROR);
        } else {
            prepareDialog(lastError);
            showDialog(DIALOG_BASE_ERROR);
        }
    }

    /**
     * Handle an error occured while loading an element
     *
     * @param error          to process
     * @param wasRefreshable true if the form not used the default onDemand. For exemple : if when the error occured, the refresh button was enabled
     *                       or the updateOnSubmit property was set to true.
     */
    public void handleFormLoadingServerError(final Throwable error, boolean wasRefreshable) {
        Timber.e(error, "Error when contacting server");
        handleServerError(ParcelableError.form(error, getDefaultDialogErrorTitle(), getDefaultDialogErrorMessage(), wasRefreshable, this));
    }

    private void prepareDialog(ParcelableError error) {
        // Only the first error builds the dialog, so its buttons, including the optional action
        // button, stay those of that error. Later errors only replace the title and message until
        // cancel or the action button resets previousAlertDialog to null.
        if (previousAlertDialog == null) {
            previousAlertDialog = createDefaultDialog(error);
        }
        previousAlertDialog.setMessage(getDialogErrorMessage(error));
        previousAlertDialog.setTitle(getDialogErrorTitle(error));
    }

    /**
     * This function is called from onCreateDialog; any dialog that can contain dynamic content in this function should
     * be displayed like a managed dialog
     *
     * @param id the id of the dialog to create
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder generalBuilder = new AlertDialog.Builder(BaseTalsatraActivity.this);
        final AlertDialog alert;

        switch (id) {
            case DIALOG_CANCEL_CONFIRM:
                // Any dialog that can contain dynamic content should not be
                // declared here; instead we can to
                // allow content to be changed by making it a managed dialog
                generalBuilder.setMessage(R.string.cancel_confirm).setCancelable(true)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alert = generalBuilder.create();
                break;
            case DIALOG_BASE_ERROR:
                // not doing builder stuff here because this is updated as a
                // managed dialog
                // in order to show dynamic content
                alert = previousAlertDialog;
                break;
            case DIALOG_CERTIFICATE_ERROR:
                generalBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((TalsatraApplication) getApplication()).setUnauthenticatedUser();
                        accounts.clearSelectedAccount();
                        analyticsService.dropBreadCrumb("BaseTalsatraActivity","onCreateDialog#DIALOG_CERTIFICATE_ERROR", "Setting current account to null");
                        // Runs after the user is marked unauthenticated and the account is
                        // cleared, so non-home activities resumed afterwards are finished by
                        // finishActivityIfUserIsNotAuthenticated.
                        onCertificateError();
                    }
                });
                // Title and message are read from lastError only when the dialog is first created;
                // Activity reuses a managed dialog for later showDialog calls with the same id.
                generalBuilder.setTitle(lastError.getTitle()).setMessage(lastError.getMessage());
                alert = generalBuilder.create();
                break;
            case DIALOG_PASSCODE:
                generalBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // start the passcode setup Activity
                        Intent passcodeIntent = new Intent(BaseTalsatraActivity.this, PasscodeActivity.class);
                        passcodeIntent.putExtra("passcodeLockMode", PasscodeActivity.MODE_SET);
                        startActivityForResult(passcodeIntent, INTENT_SETUP_PASSCODE);
                    }
                });

                generalBuilder.setTitle(lastError.getTitle()).setMessage(lastError.getMessage());
                alert = generalBuilder.create();
                break;
            default:
                alert = null;
        }

        return alert;
    }

    private AlertDialog createDefaultDialog(final ParcelableError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });

        if (error.getActionButtonText() != null) {
            builder.setNeutralButton(error.getActionButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // A button click dismisses rather than cancels, so the cancel listener and
                    // onErrorDialogDismiss do not run on this path; the state is reset here
                    // instead.
                    lastError = null;
                    previousAlertDialog = null;
                    // removeDialog drops the cached managed dialog, so the next
                    // showDialog(DIALOG_BASE_ERROR) calls onCreateDialog again and picks up the
                    // newly prepared dialog.
                    removeDialog(DIALOG_BASE_ERROR);
                    onDialogActionPressed();
                }
            });
        }

        final AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                // Runs for the OK button, which calls cancel, and for back-press cancellation; it
                // clears the state so the next error builds a new dialog.
                lastError = null;
                previousAlertDialog = null;
                onErrorDialogDismiss(error);
                removeDialog(DIALOG_BASE_ERROR);
            }
        });
        return dialog;
    }

    /**
     * Allows subclasses to react to successfully cleaning up the current "error dialog".
     *
     * @param error the error that was shown
     */
    protected void onErrorDialogDismiss(final ParcelableError error) {
    }

    protected void onDialogActionPressed() {
    }

    public boolean isErrorDialogShowing() {
        // Authentication errors clear lastError right after handling, so they never count as
        // showing.
        return lastError != null;
    }

    /*
     * Called when the activity is first created. This is where you should do all of your normal static set up:
     * create views, bind data to lists, and so on. This method is passed a Bundle object containing the
     * activity's previous state, if that state was captured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offlineBannerController.setActivity(this);
        this.sessionRestoreLauncher = this.dataSyncSessionRestoreHandler.get(this, this.accounts, this.dataSyncStateRepository, this.getApplication());

        // Retrieve fields being persisted before the orientation change
        if (getLastCustomNonConfigurationInstance() != null) {
            // Reinstantiate the persistent fields
            reinstantiatePersistedFields();
        }

        if (savedInstanceState != null) {
            // lastError has to be back before managed dialogs are restored, because the passcode
            // and certificate dialogs read their title and message from it in onCreateDialog.
            lastError = savedInstanceState.getParcelable(BUNDLE_KEY_LAST_ERROR);
            if (lastError != null) {
                // Rebuilds the base error dialog before managed dialogs are restored, so
                // onCreateDialog(DIALOG_BASE_ERROR) returns a dialog instead of null after
                // recreation.
                prepareDialog(lastError);
            }
        }
        TaskAcceptanceDialog taskAcceptanceDialog = (TaskAcceptanceDialog) getSupportFragmentManager().findFragmentByTag(DIALOG_ACCEPT_FRAGMENT);
        if (taskAcceptanceDialog != null) {
            if (this instanceof TaskAcceptanceDialog.TaskAcceptDialogListener) {
                taskAcceptanceDialog.setTaskAcceptanceHandler((TaskAcceptanceDialog.TaskAcceptDialogListener) this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Null is stored when no error is pending, and onCreate then reads back null and prepares
        // no dialog.
        savedInstanceState.putParcelable(BUNDLE_KEY_LAST_ERROR, lastError);
    }

    /**
     * OnClick method for ok button. Should be implemented by sub classes that want to do additional cleanup.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Feel free to use this helper method to get fragments for your sub-classes.<br>
     * Helper for find fragment or initializing when the {@link FragmentManager#findFragmentByTag(String)} method us
     * used.
     *
     * @param <T> the fragment Type
     * @param fragmentManager to look in
     * @param tag                to identify the fragment
     * @param toFindClass        the Fragment.class. Used to get the correct type of object.
     * @return the found or newly initialized Fragment. Null otherwise
     */
    @SuppressWarnings({"unchecked", "PMD.AvoidCatchingGenericException"})
    protected <T> T getFragmentOrInitializeOne(FragmentManager fragmentManager, final String tag, final Class<T> toFindClass) {
        try {
            Object fragment = fragmentManager.findFragmentByTag(tag);
            // A tag with no fragment yields a new instance through the public no-arg constructor;
            // it is not added to the fragment manager here. The cast is unchecked, so a fragment
            // of another type under this tag fails only at the caller.
            fragment = (fragment == null) ? toFindClass.newInstance() : fragment;
            return (T) fragment;
        } catch (Exception e) {
            Timber.e("Could not initialize or find fragment of type %s", toFindClass.getSimpleName());
        }
        // Null only when the lookup or the instantiation throws.
        return null;
    }

    /**
     * Currently finishes the current activity. Sub-classes should implement this to do any additional necessary clean up
     * for {@link #DIALOG_CERTIFICATE_ERROR}
     */
    protected void onCertificateError() {
        finish();
    }

    protected String getDefaultDialogErrorMessage() {
        return getString(R.string.generic_error);
    }

    protected String getDefaultDialogErrorTitle() {
        return getString(R.string.generic_error_title);
    }

    protected String getDialogErrorMessage(final ParcelableError error) {
        return error.getMessage();
    }

    protected String getDialogErrorTitle(final ParcelableError error) {
        return error.getTitle();
    }

    protected void showTaskAcceptanceAlert(Uri taskAcceptUrl, String entryId, boolean isApprovalTask, TaskAcceptanceDialog.TaskAcceptDialogListener callback) {
        // create the fragment
        TaskAcceptanceDialog dialogAccept = TaskAcceptanceDialog.newInstance();
        dialogAccept.setIsApprovalTask(isApprovalTask);
        dialogAccept.setTaskAcceptanceHandler(callback);
        dialogAccept.setId(entryId);
        dialogAccept.setTaskAcceptUrl(taskAcceptUrl);

        // show it
        dialogAccept.show(this.getSupportFragmentManager(), DIALOG_ACCEPT_FRAGMENT);
    }

    protected AlertDialog.Builder getBuilderForTitleAndMessage(final int title, final int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        return builder;
    }

    /**
     * Displays a 'action completed' toast message
     */
    public void showActionCompletedToast() {
        Toast.makeText(this, R.string.action_completed, Toast.LENGTH_LONG).show();
    }

    /**
     * Record last active time
     */
    public void saveLastActiveTimeStamp() {
        preferences.saveLastActiveTimeStamp(System.currentTimeMillis());
    }

    /**
     * Verifies the users session has not expired.
     * <p>
     * NOTE: The adding/editing accounts will always be allowed to proceed. The reason that code is in place is so that
     * switching accounts / adding accounts will still work after the maximum session duration has elapsed.
     */
    public static void checkSessionTimeOutOrUpdateActivity(final Activity activity, final TalsatraPreferences preferences, final AccountsProvider provider, final AnalyticsService analyticsService) {
        final Account account = provider.getCurrentAccount();

        boolean shouldLogout = !(activity instanceof AddEditAccountActivity) &&
                preferences.isSessionTimedOut() && preferences.isKioskModeEnabled() && account != null;

        if (shouldLogout) {
            provider.clearPasswordAndCookies(account);
            provider.clearSelectedAccount();
            analyticsService.dropBreadCrumb("BaseTalsatraActivity","checkSessionTimeOutOrUpdateActivity", "Setting current account to null");
            // This is a soft logout, so we don't log them out permanently
            TalsatraApplication app = (TalsatraApplication) activity.getApplication();
            app.setUnauthenticatedUser();
        } else {
            // Without a logout the last active time moves forward, so every resume that passes the
            // check refreshes it.
            preferences.saveLastActiveTimeStamp(System.currentTimeMillis());
        }
    }

    /**
     * Clear the currently stored search history if kiosk mode is enabled.
     *
     * @param context for the content resolver
     */
    protected void clearSearchHistory(final Context context) {
        if (preferences.isKioskModeEnabled()) {
            String suggestionAuthority = TempoSearchSuggestionProvider.getAuthority(context);
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context, suggestionAuthority, TempoSearchSuggestionProvider.MODE);

            suggestions.clearHistory();
        }
    }

    /**
     * Based on the kiosk mode setting either updates the current active account password, or launches the Add/Edit Accounts screen.
     *
     * @param tokenUrl          token url to use for authentication reuests
     * @param contextUrl        context url to use for authentication requests
     * @param inAppBrowserError true if this was an InAppBrowserAuthError
     */
    protected void handleOnHttpAuthenticationError(final String tokenUrl, final String contextUrl, final boolean inAppBrowserError) {
        // Passes null for the site stub and no restore launcher, unlike the data sync path in
        // onResume.
        ActivityAuthHelpersKt.handleAuthenticationError(accounts.getCurrentAccount(), this, tokenUrl, contextUrl, inAppBrowserError, preferences.isKioskModeEnabled(), null, authDataManager);
    }

    /**
     * Shows the offline banner, calls invalidateOptionsMenu() on the activity and then calls onLostConnectivity() on all visible fragments.
     */
    @Override
    public void onLostConnectivity() {
        offlineBannerController.showBanner(R.id.offline_banner_container);
        // Invalidating the options menu will call onCreateOptionsMenu again
        invalidateOptionsMenu();
        toggleOfflineAwareFragments(false);
    }

    /**
     * Hides the offline banner, calls invalidateOptionsMenu() on the activity and then calls onGainedConnectivity() on all visible fragments.
     */
    @Override
    public void onGainedConnectivity() {
        offlineBannerController.hideBanner();
        // Invalidating the options menu will call onCreateOptionsMenu again
        invalidateOptionsMenu();
        toggleOfflineAwareFragments(true);
    }

    protected Set<OfflineAwareFragment> getCurrentVisibleFragments() {
        return ImmutableSet.of();
    }

    /**
     * Calls onGainedConnectivity() or onLostConnectivity() on every fragment that was returned from getCurrentVisibleFragments()
     */
    protected void toggleOfflineAwareFragments(boolean isOnline) {
        Set<OfflineAwareFragment> fragments = getCurrentVisibleFragments();
        // Overrides must return a set, never null; the default is empty, so the base class
        // notifies no fragments.
        Preconditions.checkNotNull(fragments);
        for (OfflineAwareFragment fragment : fragments) {
            if (isOnline) {
                fragment.onGainedConnectivity();
            } else {
                fragment.onLostConnectivity();
            }
        }
    }

    /**
     * Activities should call this method when they create any fragments so that the fragment can be reset to the current online/offline state
     *
     * @param fragment the newly created fragment
     */
    protected void onFragmentCreated(Object fragment) {
        if (!(fragment instanceof OfflineAwareFragment)) {
            return;
        }

        final NetworkChangeReceiverImpl.NetworkStatus status = networkReceiver.getNetworkStatus();
        final OfflineAwareFragment offlineAwareFragment = (OfflineAwareFragment) fragment;
        // Any status other than ONLINE, including an unknown one, is treated as offline.
        if (status == NetworkChangeReceiverImpl.NetworkStatus.ONLINE) {
            offlineAwareFragment.onGainedConnectivity();
        } else {
            offlineAwareFragment.onLostConnectivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNetworkStateReceiver();
    }

    private void unregisterNetworkStateReceiver() {
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            // this method can get called when the receiver is already unregistered.
            Timber.e("Could not unregister the receiver.");
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    protected @interface PermissionResult {
        /**
         * Values returned by checkForGrantedAndRationalePermissions; with SOURCE retention the
         * annotation exists only at compile time.
         */
        int BLOCKED = -1;
        int DENIED = 0;
        int GRANTED = 1;

    }

    /**
     * Shows a {@link GenericAlertDialogFragment} with the given information.
     *
     * @param title         the title for the dialog
     * @param message       the message for the dialog
     */
    @Deprecated
    public final void showErrorDialog(String title, String message) {
        GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder builder =
                new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(title, message).positiveLabelButton(this.getString(R.string.ok));
        builder.create().show(getSupportFragmentManager(), "genericDialogFragmentTag");
    }

    /**
     * Create a fab button in a fluent way. The user can use this to customize the FABButton after creation
     *
     * @param activity           used to build the button
     * @param drawable           that can change color and its used as an icon
     * @param color              to set as button background color
     * @param contentDescription for the TalkBack software
     * @return the configured FBButton
     */
    public static FloatingActionButton createButton(final Activity activity, int drawable, int color, final String contentDescription) {
        final Resources res = activity.getResources();
        //dimen magic that converts pixels to dp
        int sideMargin = (int) (res.getDimension(R.dimen.floating_action_button_margin) / res.getDisplayMetrics().density);
        int bottomMargin = (int) (res.getDimension(R.dimen.action_bar_height) / res.getDisplayMetrics().density);
        return new FloatingActionButton.Builder(activity)
                .withDrawable(ResourcesCompat.getDrawable(res, drawable, null))
                .withButtonColor(activity.getResources().getColor(color))
                .withGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .withMargins(0, 0, sideMargin, bottomMargin)
                .withContentDescription(contentDescription)
                .create();
    }

    protected void startSettingsActivity() {
        Intent preferenceIntent = new Intent(getBaseContext(), SettingsComposeActivity.class);
        preferenceIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(preferenceIntent);
    }

    public static void scrollToTop(final ListView listView) {
        // setSelection(0) runs after 250 ms to snap exactly to the top in case the 250 ms smooth
        // scroll stops short.
        listView.postDelayed(new Runnable() {
            public void run() {
                listView.setSelection(0);
            }
        }, 250);
        listView.smoothScrollToPositionFromTop(0, listView.getHeight(), 250);
    }

    /**
     * Mark a field to be carried over to the new activity instance across configuration changes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    protected @interface ActivityPersistent {
    }

    /**
     * This method reinstantiates @ActivityPersistent fields from the previous instance to the new instance of the activity.
     * Call this from onCreate()
     */
    private void reinstantiatePersistedFields() {
        Map<String, Object> fields = getCastedNonConfigurationInstance();
        // Use reflection to get the persistable fields and then re-add them.
        List<Field> persistables = Utils.getAllFieldsWithAnnotation(BaseTalsatraActivity.this.getClass(), ActivityPersistent.class);
        for (int i = 0; i < persistables.size(); i++) {
            Field f = persistables.get(i);
            // setAccessible lets private annotated fields be read and written.
            f.setAccessible(true);
            try {
                // A name missing from the map yields null; for a primitive field set(null) throws
                // IllegalArgumentException, which is caught and logged and leaves the field at its
                // default.
                f.set(this, fields.get(f.getName()));
            } catch (Exception e) {
                Timber.e(e, "Could not set @Persistable field: %s", f.getName());
            }
        }
    }

    /**
     * Retains the values of fields with @ActivityPersistent annotation across configuration changes
     *
     * @return a Map of field values
     */
    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Store fields being persisted in a map
        Map<String, Object> objects = Maps.newHashMap();
        // Use reflection to get the fields annotated with @ActivityPersistent and add them.
        List<Field> persistables = Utils.getAllFieldsWithAnnotation(BaseTalsatraActivity.this.getClass(), ActivityPersistent.class);
        for (int i = 0; i < persistables.size(); i++) {
            Field f = persistables.get(i);
            f.setAccessible(true);
            try {
                objects.put(f.getName(), f.get(this));
            } catch (Exception e) {
                Timber.e(e, "Could not persist @Persistable field: %s", f.getName());
            }
        }
        // A map is always returned, even an empty one, so onCreate's non-null check holds whenever
        // an instance was retained. Being final, subclasses cannot replace the map that
        // reinstantiatePersistedFields expects.
        return objects;
    }

    /**
     * Requests the given permissions that are not granted yet, or calls onPermissionGranted if all of them are
     * already granted.
     *
     * @param permissionRequest required permissions
     * @param permitRequestCode  the request code
     */
    public void performWithPermission(final String[] permissionRequest, final int permitRequestCode) {
        // A null or empty request does nothing, and onPermissionGranted is not called.
        if (permissionRequest == null || permissionRequest.length == 0) {
            return;
        }
        final Iterable<String> missingPermissions = Iterables.filter(Arrays.asList(permissionRequest),
                new Predicate<String>() {
                    @Override
                    public boolean apply(final String permission) {
                        return ContextCompat.checkSelfPermission(getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED;
                    }
                }
        );
        final String[] missingPermissionsArray = Iterables.toArray(missingPermissions, String.class);
        // Only permissions not yet granted are requested; with none missing, the grant callback
        // runs at once with the same request code.
        if (missingPermissionsArray.length > 0) {
            // this call will prompt the user to give the permission that is missing
            ActivityCompat.requestPermissions(this, missingPermissionsArray, permitRequestCode);
        } else {
            // call onPermissionGranted when the permission is granted and we don't ask the user to grant permission
            onPermissionGranted(permitRequestCode);
        }
    }

    /*
     * This method is called when the {@link ActivityCompat#OnRequestPermissionsResultCallback} has been received and the
     * permission is granted. The method is also called when the activity tries to perform an action and the required permission is granted.
     */
    protected void onPermissionGranted(final int permitRequestCode) {
        // 1 is the fine location request code
        if (permitRequestCode == 1) {
            analyticsService.logInitialLocationPermissionSet(true);
        }
    }

    /*
     * When prompted for a permission the user declines the permission and checked the 'Never ask again'. One way to handle this case
     * is to display a dialog to the user saying that the permission was denied and provide an action button that navigates the user
     * to the app's application details screen. From there user can update the permissions.
     */
    public void onPermissionRequestBlocked(final int permitRequestCode) {
        onPermissionHandlerInternal(permitRequestCode, R.string.menu_settings, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startActivity(intentProvider.createAppSettingsIntent(BaseTalsatraActivity.this));
            }
        }, false);
    }

    /*
     * The user either declined once or they have not provided a value for the permission.
     */
    public void onPermissionPreviouslyDenied(final String[] permissions, final int permitRequestCode) {
        onPermissionHandlerInternal(permitRequestCode, R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final String[] array = permissions;
                // Re-requests the same permissions with the same code, so the answer comes back
                // through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(BaseTalsatraActivity.this, array, permitRequestCode);

            }
        }, true);

        // 1 is the fine location request code
        if (permitRequestCode == 1) {
            analyticsService.logInitialLocationPermissionSet(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            // The array is empty if the interaction was cancelled.
            return;
        }

        switch (checkForGrantedAndRationalePermissions(permissions, grantResults)) {
            case PermissionResult.GRANTED:
                onPermissionGranted(requestCode);
                break;
            case PermissionResult.DENIED:
                onPermissionPreviouslyDenied(permissions, requestCode);
                break;
            case PermissionResult.BLOCKED:
                onPermissionRequestBlocked(requestCode);
                break;
            default:
                break;
        }
    }

    private void onPermissionHandlerInternal(final int requestCode, final int actionStringId, final View.OnClickListener listener, final boolean mightShowSnackbar) {
        int resId;
        // Codes 1 to 7 select a specific message; any other code shows the generic permission
        // message.
        switch (requestCode) {
            case 1:
                resId = R.string.permission_allow_fine_location;
                break;
            case 2:
                resId = R.string.permission_camera;
                break;
            case 3:
                resId = R.string.permission_camera_barcode;
                break;
            case 4:
                resId = R.string.permission_camera_video;
                break;
            case 5:
                resId = R.string.permission_write_external_storage;
                break;
            case 6:
                resId = R.string.permission_write_external_storage_camera;
                break;
            case 7:
                resId = R.string.permission_write_external_storage_video;
                break;
            default:
                resId = R.string.permission_generic;
                break;
        }

        final Snackbar snackbar = SnackbarHelperKt.createSnackbar(findViewById(android.R.id.content), resId, Snackbar.LENGTH_LONG)
                .setAction(actionStringId, listener);
        // The snackbar is built in every case but shown only when mightShowSnackbar is true;
        // onPermissionRequestBlocked passes false and onPermissionPreviouslyDenied passes true.
        if (mightShowSnackbar) {
            snackbar.show();
        }
    }

    protected int checkForGrantedAndRationalePermissions(final String[] permissions, final int[] grantResults) {
        // The lengths must match because permissions[i] is read with the same index as
        // grantResults[i].
        if (grantResults.length != permissions.length) {
            throw new IllegalStateException("Both arrays must have the same length");
        }
        boolean requestWasGranted = true;
        boolean shouldShowRequestPermissionRationale = true;
        for (int i = 0, len = grantResults.length; i < len; i++) {
            final int val = grantResults[i];

            if (val == PackageManager.PERMISSION_DENIED) {
                requestWasGranted = false;
                // The rationale flag is ANDed over the denied permissions only, so a single
                // false here turns the denial into BLOCKED.
                shouldShowRequestPermissionRationale &= ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }

        // GRANTED only when no entry is PERMISSION_DENIED; otherwise DENIED if every denied
        // permission still reports a rationale, else BLOCKED.
        int result = PermissionResult.DENIED;
        if (requestWasGranted) {
            result = PermissionResult.GRANTED;
        } else if (!shouldShowRequestPermissionRationale) {
            result = PermissionResult.BLOCKED;
        }
        return result;
    }

    public static void setNotificationBarColor(int color, Window window) {
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setLightStatusBar(View view) {
        // ORs in the light status flag and keeps every other system UI flag; clearLightStatusBar
        // masks out only that flag.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void clearLightStatusBar(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onAfterTabChanged() {
    }

    @Override
    protected LinkedHashMap<String, AbstractTabsActivity.TabFragmentHolder> onCreateTabs() {
        // This base activity defines no tabs and returns null.
        return null;
    }

    /**
     * Processes the loaded previous task form result, then finishes this activity with a successful result.
     */
    protected class LoadPreviousTaskCallback implements SimpleTaskCallback<FormService.FormResult> {
        private final Uri previousTaskUrl;
        private final String entryId;
        private final boolean isAction;
        private final boolean useReact;

        protected LoadPreviousTaskCallback(final String entryId, final Uri previousTaskUrl, final boolean isAction, final boolean useReact) {
            this.previousTaskUrl = previousTaskUrl;
            this.entryId = entryId;
            this.isAction = isAction;
            this.useReact = useReact;
        }

        @Override
        public void onTaskException(final Exception exception) {
            handleFormLoadingServerError(exception, false);
        }

        @Override
        public void onTaskFinally(final InjectingAsyncTask<?> task) {
            // The task is completed only when the activity implements HasTaskHolder; otherwise
            // nothing is recorded.
            if (BaseTalsatraActivity.this instanceof HasTaskHolder) {
                ((HasTaskHolder) BaseTalsatraActivity.this).getTaskHolder().completeTask(task);
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onTaskSuccess(final FormService.FormResult formResult) {
            SailActivityUtilsKt.processFormResult(formResult,
                    previousTaskUrl,
                    entryId,
                    isAction,
                    true,
                    true,
                    useReact,
                    BaseTalsatraActivity.this
            );

            // An empty Intent is passed rather than null because onActivityResult in this class
            // returns early when data is null, so a calling BaseTalsatraActivity would otherwise
            // ignore this result.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    public interface HasTaskHolder {
        TaskHolder<?> getTaskHolder();
    }

}
