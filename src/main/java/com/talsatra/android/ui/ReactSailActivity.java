/*
 * Hosts a single ReactSailFragment in the sail_fragment container and wires it to the React bridge
 * callbacks, the permission flow and the activity lifecycle. onCreate first fills the fields from
 * launch extras, then hands them to ReactSailViewModel, whose observables drive every exit path: a
 * toast, a result Intent, a dialog or finish(). User and React requests such as back, save,
 * discard, chain and refresh go to the view model, and the activity acts only when the matching
 * observable fires. React-side list and filter updates pass straight to the fragment, followed by
 * a menu rebuild.
 */
package com.talsatra.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.background.events.PendingFormsChanged;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.TalsatraOutOfMemoryException;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.RecordListAction;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.react.modules.ActivityChainingModule;
import com.talsatra.android.react.modules.BaseTalsatraModule;
import com.talsatra.android.react.modules.GeolocationModule;
import com.talsatra.android.react.modules.HandleJsErrorModule;
import com.talsatra.android.react.modules.ReactFormActionsModule;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.offline.ReevaluationResult;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.ui.viewmodels.ReactSailViewModel;
import com.talsatra.android.utils.ReactInstanceHandler;
import com.talsatra.android.widget.helper.PullToRefreshLayout;
import com.f2prateek.dart.Dart;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity for displaying a form on top of the react-sail structure.
 */
public class ReactSailActivity extends AbstractLinkHandlingActivity
    implements DefaultHardwareBackBtnHandler,
    ReactFormActionsModule.ReactFormActionHandler,
    PermissionAwareActivity,
    BaseTalsatraModule.ReactProgressIndicatorListener,
    ActivityChainingModule.ReactSailFormHandler,
    HandleJsErrorModule.JsErrorHandler,
    CustomInterfaceFragment.OfflineActionListener,
    PullToRefreshLayout.OnPullToRefreshListener {

  /**
   * Every injected service is used without a null check, except reactInstanceHandler.
   */
  @Inject Bus bus;
  @Inject FormService formService;
  @Inject AnalyticsService analyticsService;
  @Inject CacheControllerProvider cacheProvider;
  @Inject Resources resources;
  @Inject AccountDataDbProvider accountDataProvider;
  @Inject OfflineFormManagerFactory offlineFormManagerFactory;
  @Inject ViewModelProvider.Factory viewModelFactory;
  @Inject AccountsProvider accountsProvider;
  @Inject ReactInstanceHandler reactInstanceHandler;

  /**
   * onCreate treats a non-null holder as kept from an earlier instance and reattaches it, instead
   * of creating a new one.
   */
  @BaseTalsatraActivity.ActivityPersistent
  protected TaskHolder<ReactSailActivity> taskHolder;

  /**
   * Filled by ReactSailActivity$$ExtraInjector. Optional fields whose extra is absent keep the
   * Java default of false or null.
   */
  Uri uri;
  ReactSailFragment.ReactType type;
  boolean isAction;
  boolean isTask;
  boolean isChaining;
  boolean isFormPendingSubmission;
  boolean offlineEnabled;
  String title;
  String entryId;
  String offlineFormUuid;
  boolean notifyOfflineIncompatibility;
  String shareableLink;
  Boolean isFormRecovered;
  FormType formType;

  /**
   * Reused the same way as taskHolder, so its calling activity must be reset in onCreate and
   * cleared in onDestroy.
   */
  @BaseTalsatraActivity.ActivityPersistent
  private ReactPermissionHelper permissionHelper;
  /**
   * Set from React through setHasChanges. It decides whether back asks for confirmation or
   * discards at once.
   */
  private boolean hasChanges;
  
  private ReactSailViewModel reactSailViewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.react_activity);
    Dart.inject(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Branding branding = ((TalsatraApplication) getApplicationContext()).getBranding();
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.navigation_arrow_back);
    // LightingColorFilter multiplies the RGB channels by zero and adds the branding colour, so the
    // opaque parts of the icon become solid inactive colour while alpha is kept.
    ColorFilter colorFilter = new LightingColorFilter(0, branding.getInactiveColor());
    ImageView backButton = getHomeIndicatorImage();
    if (backButton != null) {
      backButton.setColorFilter(colorFilter);
    }

    // Runs before the fragment is created or attached below.
    ReactSailFragment.updateReactCookies(accountsProvider);

    analyticsService.dropBreadCrumb("ReactSailActivity", "onCreate", "");

    // ViewModel initialization
    reactSailViewModel = new ViewModelProvider(this, viewModelFactory).get(ReactSailViewModel.class);
    reactSailViewModel.initialize(
        offlineFormUuid, isAction, isFormPendingSubmission, title, uri, type, entryId
    );
    
    reactSailViewModel.getShowActionCompletedToast().observe(this, event -> 
        showActionCompletedToast());
    
    // Only the SUBMITTED status shows the queued toast and posts PendingFormsChanged. Every status
    // finishes with RESULT_OK and FORM_DISMISSED set to true.
    reactSailViewModel.getOfflineDismissSuccess().observe(this, event -> {
      if (event == OfflineForm.OfflineFormStatus.SUBMITTED) {
        showFormQueuedToast(isAction);
        bus.post(new PendingFormsChanged());
      }
      finishActivity(true);
    });
    
    // Finishes without calling setResult, unlike finishActivity.
    reactSailViewModel.getOfflineSaveSuccess().observe(this, event -> {
      fileManager.clearDownloadedFiles();
      finish();
    });
    
    reactSailViewModel.getGoToPreviousPlaceSuccess().observe(this, formDismissed -> {
      bus.post(new PendingFormsChanged());
      finishActivity(formDismissed);
    });
    
    // The dialog cannot be cancelled, so the user must choose. Dismiss returns the error map to
    // the JS callback. Details opens the error screen, and its return closes the form through
    // onActivityResult.
    reactSailViewModel.getExpressionErrorSuccess().observe(this, event -> {
      new AlertDialog.Builder(this)
          .setTitle(R.string.expression_error_title)
          .setMessage(R.string.expression_error_message)
          .setNegativeButton(R.string.dismiss, (dialog, which) -> 
              event.getCallback().invoke(event.getErrorMap()))
          .setPositiveButton(R.string.error_details_title, (dialog, which) -> 
              showExpressionErrorDetails(event.getResult()))
          .setCancelable(false)
          .show();
    });
    
    // Discarding finishes without setting a result, after notifying listeners that pending forms
    // changed.
    reactSailViewModel.getDiscardSuccess().observe(this, event -> {
      bus.post(new PendingFormsChanged());
      finish();
    });
    
    reactSailViewModel.getActivityChainSuccess().observe(this, event -> 
        finishWithOkResult());
    
    reactSailViewModel.getUpdateTitle().observe(this, newTitle -> updateActionBar(newTitle, 0));
    
    // INVISIBLE keeps the container's layout space, so content does not shift when the indicator
    // toggles.
    reactSailViewModel.getShowProgressIndicator().observe(this, showIndicator -> {
        findViewById(R.id.progress_indicator_container).setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);
    });
    
    // A null response clears offlineFormUuid and refetches with no previous state or hash.
    // Otherwise the new UUID replaces the old one before the fragment is cleared and refetches.
    reactSailViewModel.getForceRefreshSuccess().observe(this, response -> {
      offlineFormUuid = response != null ? response.getOfflineFormUuid() : null; // Update the offline form UUID with the response
      CachedResponseTable.OfflineFormState offlineFormState = response != null ? response.getPreviousOfflineFormState() : null;
      String previousFormHash = response != null ? response.getPreviousFormHash() : null;
      ReactSailFragment sailFragment = getReactSailFragment();
      if (sailFragment != null) {
        sailFragment.clearReactViews();
        sailFragment.fetchFormUi(type, offlineFormUuid, offlineFormState, previousFormHash, true);
      }
    });

    // A null holder means a fresh start rather than a recreation.
    if (taskHolder == null) {
      taskHolder = new TaskHolder<>();
    } else {
      taskHolder.attach(this);
    }

    if (permissionHelper == null) {
      permissionHelper = new ReactPermissionHelper(this, intentProvider, analyticsService);
    }
    // Called on every onCreate so the reused helper points at the current instance.
    permissionHelper.setCallingActivity(this);

    if (notifyOfflineIncompatibility) {
      showOfflineDisabledAlert();
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment existingFragment = fragmentManager.findFragmentById(R.id.sail_fragment);
    // After recreation the FragmentManager has already restored the fragment, so adding a new one
    // here would stack a second copy. The existing fragment is attached instead.
    if (existingFragment == null) {
      Account account = accountsProvider.getCurrentAccount();
      boolean isSites = account.isSites();
      Fragment frag = ReactSailFragment.newInstance(uri, type, offlineFormUuid, shareableLink, isFormPendingSubmission, offlineEnabled, isAction, isTask, isSites, true, formType, isFormRecovered != null && isFormRecovered);
      fragmentManager.beginTransaction().add(R.id.sail_fragment, frag).commit();
    } else {
      fragmentManager.beginTransaction().attach(existingFragment).commit();
    }
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);

    try {
      // Only critical trim levels are reported. Any exception while reading memory info is logged
      // and not rethrown, so trimming never crashes the screen.
      if (TalsatraMemoryUsageUtil.Companion.isCriticalMemoryLevel(level)) {
        TalsatraMemoryInfo talsatraMemoryInfo = TalsatraMemoryUsageUtil.Companion.getAvailableMemory(this);
        String tag = "ReactSailActivity";
        TalsatraOutOfMemoryException talsatraOutOfMemoryException =
                new TalsatraOutOfMemoryException(
                        tag,
                        talsatraMemoryInfo.getAvailableSystemMemoryMb(),
                        talsatraMemoryInfo.totalMemoryMb(),
                        talsatraMemoryInfo.thresholdMb(),
                        talsatraMemoryInfo.lowMemory(),
                        !Utils.isStringBlank(offlineFormUuid),
                                level);
        analyticsService.logErrorToFirebase(talsatraOutOfMemoryException);
      }
    } catch (Exception e) {
      analyticsService.logErrorToFirebase(e);
    }
  }

  /**
   * Chooses the message from isAction: true gives the action text, false the task text.
   */
  private void showOfflineDisabledAlert() {
    final int disabledStringMsgId;
    if (isAction) {
      disabledStringMsgId = R.string.offline_features_unavailable_action_message;
    } else {
      disabledStringMsgId = R.string.offline_features_unavailable_task_message;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.offline_features_unavailable_title)
        .setMessage(disabledStringMsgId)
        .setNegativeButton(R.string.dismiss, (dialog, which) -> dialog.dismiss())
        .setPositiveButton(R.string.error_details_title, (dialog, which) -> {
          final String errorSummary = Utils.offlineUnsupportedErrorSummary(this, sessionManager);
          final Intent intent = intentProvider.createErrorDetailsIntent(this, errorSummary, null);
          // UNSUPPORTED_ERROR gets no special case in onActivityResult, so its result takes the
          // generic path there.
          startActivityForResult(intent, ErrorDetailsComposeActivity.UNSUPPORTED_ERROR);
        });
    builder.show();
  }

  @Override
  public void updateFormActions(Map<String, String> formActions) {
    // Assumes the fragment is attached. invalidateOptionsMenu makes the menu rebuild from the
    // updated actions.
    getReactSailFragment().updateFormActions(formActions);
    invalidateOptionsMenu();
  }

  @Override
  public void updateTitle(String title) {
    // Goes through the view model, which emits on getUpdateTitle. The observer in onCreate then
    // updates the action bar.
    reactSailViewModel.updateTitle(title);
  }

  @Override
  public void updateUserFilters(List<Facet> userFilters) {
    getReactSailFragment().updateUserFilters(userFilters);
    invalidateOptionsMenu();
  }

  @Override
  public void updateDisplayRecordListAction(List<RecordListAction> displayRecordListAction) {
    getReactSailFragment().updateDisplayRecordListAction(displayRecordListAction);
    invalidateOptionsMenu();
  }

  @Override
  public void updateDisplayFiltersLayout(boolean useModernFiltersLayout) {
    getReactSailFragment().updateUseModernFiltersLayout(useModernFiltersLayout);
    invalidateOptionsMenu();
  }

  @Override
  public void updateAppliedFiltersCount(int count) {
    getReactSailFragment().updateAppliedFiltersCount(count);
    invalidateOptionsMenu();
  }

  @Override
  public void onPause() {
    super.onPause();
    analyticsService.dropBreadCrumb("ReactSailActivity", "onPause", "");
    if (reactInstanceHandler != null) {
      // Each host lifecycle callback is forwarded only when the handler was injected.
      reactInstanceHandler.onHostPause(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    analyticsService.dropBreadCrumb("ReactSailActivity", "onResume", "");
    if (reactInstanceHandler != null) {
      reactInstanceHandler.onHostResume(this, this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (reactInstanceHandler != null) {
      reactInstanceHandler.onHostDestroy(this);
    }
    // Clears the reference so the kept helper does not hold a destroyed activity.
    permissionHelper.setCallingActivity(null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Checked before the handler null check, so the form closes even without a React instance.
    if (requestCode == ErrorDetailsComposeActivity.EXPRESSION_ERROR) {
      onCloseForm();
      return;
    }
    if (reactInstanceHandler == null) {
      return;
    }
    reactInstanceHandler.onActivityResult(this, requestCode, resultCode, data);
    // For an OK filter result, data is read without a null check, and its facets are converted
    // lazily by Lists.transform.
    if (requestCode == Utils.REQUEST_FILTERS && resultCode == Activity.RESULT_OK) {
      ReactFormActionsModule.saveUserFilters(
          Lists.transform(data.getParcelableArrayListExtra("UPDATED_RECORD_FACETS"), Facet.PARCELABLE_TO_FACET),
          reactInstanceHandler.getCurrentReactContext());
    } else if (data != null && data.getExtras() != null && data.getExtras().getBoolean(
        "FORM_DISMISSED") && type != ReactSailFragment.ReactType.ACTION_OR_TASK) {
      ReactSailFragment sailFragment = getReactSailFragment();
      if (sailFragment != null) {
        sailFragment.clearReactViews();
        sailFragment.fetchFormUi();
      }
    }
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    // Dialogs from the React field helper take precedence. A null result falls back to the
    // platform default.
    final Dialog dialog = TalsatraReactPackage.getReactFieldHelper().getFieldDialog(id);

    if (dialog != null) {
      return dialog;
    }

    return super.onCreateDialog(id);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }

  @Override
  public void onLoadFinished() {
    reactSailViewModel.onLoadFinished();
  }

  /**
   * Sets IS_CHAINING and IS_ACTION to false so the injector's required-key checks pass. A blank
   * name becomes an empty string. This variant launches through intentProvider.
   */
  public static void startReactReport(Uri uri, String name, Activity callingActivity, IntentProvider intentProvider, String shareableLink) {
    Intent reportIntent = new Intent(callingActivity, ReactSailActivity.class);
    reportIntent.putExtra("READONLY_DETAIL_URL", uri);
    reportIntent.putExtra("READONLY_NAME", Utils.isStringBlank(name) ? "" : name);
    reportIntent.putExtra("READONLY_REACT_CONTENT_TYPE", ReactSailFragment.ReactType.REPORT);
    reportIntent.putExtra("IS_CHAINING", false);
    reportIntent.putExtra("IS_ACTION", false);
    reportIntent.putExtra("SHAREABLE_LINK", shareableLink);
    intentProvider.startActivity(callingActivity, reportIntent);
  }

  /**
   * Same extras as startReactReport, but the activity is launched directly on the caller.
   */
  public static void startReactRecordList(Uri uri, String name, Activity callingActivity, String shareableLink) {
    Intent recordListIntent = new Intent(callingActivity, ReactSailActivity.class);
    recordListIntent.putExtra("READONLY_DETAIL_URL", uri);
    recordListIntent.putExtra("READONLY_NAME", Utils.isStringBlank(name) ? "" : name);
    recordListIntent.putExtra("READONLY_REACT_CONTENT_TYPE", ReactSailFragment.ReactType.RECORD_LIST);
    recordListIntent.putExtra("IS_CHAINING", false);
    recordListIntent.putExtra("IS_ACTION", false);
    recordListIntent.putExtra("SHAREABLE_LINK", shareableLink);
    callingActivity.startActivity(recordListIntent);
  }

  @Override
  public void setHasChanges(boolean hasChanges) {
    this.hasChanges = hasChanges;
  }

  /**
   * The result comes back through getGoToPreviousPlaceSuccess, which finishes via finishActivity.
   */
  @Override
  public void goToPreviousPlace(boolean formDismissed) {
    reactSailViewModel.goToPreviousPlace(formDismissed);
  }

  private void finishActivity(boolean formDismissed) {
    fileManager.clearDownloadedFiles();

    Intent intent = new Intent();
    intent.putExtra("ENTRY_ID", entryId);
    intent.putExtra("FORM_DISMISSED", formDismissed);

    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onOfflineFormSubmitted() {
    reactSailViewModel.onOfflineFormSubmitted();
  }

  @Override
  public void onExpressionError(final ReevaluationResult result, final Callback callback, final ReadableMap errorMap) {
    reactSailViewModel.onExpressionError(result, callback, errorMap);
  }

  @Override
  public void onCloseForm() {
    // Skips the unsaved-changes prompt and goes straight to discard.
    finishAndCleanUpOnCancel();
  }

  private void showExpressionErrorDetails(ReevaluationResult result) {
    Exception e = result.getE();
    // Sends the exception text and its stack frames, formatted as a list string, as the details.
    Intent errorDetailsIntent = intentProvider.createErrorDetailsIntent(
        this, e.toString(), Arrays.asList(e.getStackTrace()).toString());
    startActivityForResult(errorDetailsIntent, ErrorDetailsComposeActivity.EXPRESSION_ERROR);
  }

  public void offlineSaveAndFinish() {
    reactSailViewModel.offlineSaveAndFinish();
  }

  /**
   * The parameter shadows the field; true shows the action text, false the task text.
   */
  private void showFormQueuedToast(boolean isAction) {
    Toast.makeText(this, isAction ? R.string.action_queued : R.string.task_queued, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onActivityChain() {
     reactSailViewModel.onActivityChain();
  }

  private void finishWithOkResult() {
    // The empty Intent carries no FORM_DISMISSED, so a ReactSailActivity caller does not reload on
    // this result.
    setResult(RESULT_OK, new Intent());
    finish();
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // Goes through this class's onBackPressed so the unsaved-changes prompt still applies.
    onBackPressed();
  }

  private void showConfirmationDialog(String title, String message, String positiveButtonText, String negativeButtonText) {
    GenericAlertDialogFragment genericAlertDialogFragment = new GenericAlertDialogFragment.GenericAlertDialogFragmentBuilder(title, message)
        .positiveLabelButton(positiveButtonText)
        .negativeButton(negativeButtonText)
        .listener(new GenericAlertDialogFragment.DialogActions() {
          @Override
          public void onPositiveButtonClick(Activity activity) {
            // Only the positive button discards; the other buttons leave the form open.
            finishAndCleanUpOnCancel();
          }

          @Override
          public void onNegativeButtonClick(Activity activity) {
            // Do Nothing
          }

          @Override
          public void onNeutralButtonClick() {
            // Do Nothing
          }
        }).create();
    genericAlertDialogFragment.show(getSupportFragmentManager(), "genericDialogFragmentTag");
  }

  @Override
  public void onBackPressed() {
    // With unsaved changes the user must confirm before discarding.
    if (hasChanges) {
      showConfirmationDialog(getString(R.string.form_close_title), getString(R.string.form_close_confirm),
          getString(R.string.yes), getString(R.string.no));
    } else {
      finishAndCleanUpOnCancel();
    }
  }

  public void finishAndCleanUpOnCancel() {
    analyticsService.dropBreadCrumb("ReactSailActivity", "finishAndCleanUpOnCancel", "");
    // Only asks the view model to discard. The activity finishes later, when getDiscardSuccess
    // emits.
    reactSailViewModel.discardChanges();
  }

  @Override
  public boolean isAction() {
    return isAction;
  }

  @Override
  public boolean isTask() {
    return isTask;
  }

  @Override
  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    // The listener is stored on the helper before the request. onRequestPermissionsResult forwards
    // the grant results back to it.
    permissionHelper.setPermissionListener(listener);
    ActivityCompat.requestPermissions(this, permissions, requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * The image view of the action bar's home (up) button, or null when the action bar shows none.
   */
  private ImageView getHomeIndicatorImage() {
    // Returns the first ImageView child of the action bar. A missing or non-ViewGroup action bar
    // gives null.
    View actionBar = findViewById(androidx.appcompat.R.id.action_bar);
    if (actionBar instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) actionBar).getChildCount(); i++) {
        View child = ((ViewGroup) actionBar).getChildAt(i);
        if (child instanceof ImageView) {
          return (ImageView) child;
        }
      }
    }
    return null;
  }

  private ReactSailFragment getReactSailFragment() {
    return (ReactSailFragment) getSupportFragmentManager().findFragmentById(R.id.sail_fragment);
  }

  public GeolocationModule.GeolocationHandler getGeolocationHandler() {
    // Returns null when no fragment is in the container.
    return getReactSailFragment();
  }

  @Override
  public void displayJsError() {
    // The inline error is posted to the UI thread, but onLoadFinished runs on the calling thread
    // without waiting for it.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getReactSailFragment().showInlineError(
            resources.getString(R.string.js_error_dialog_title),
            resources.getString(R.string.js_error_dialog_body));
      }
    });
    onLoadFinished();
  }

  @Override
  public void forceRefresh(Callback callback) {
    reactSailViewModel.forceRefresh(callback);
  }

  /**
   * The pull-to-refresh callbacks are empty here, so the layout's refresh gestures do nothing in
   * this activity.
   */
  @Override
  public void disablePullToRefresh() {
  }

  @Override
  public void startRefreshingAnimation() {
  }

  @Override
  public void stopRefreshingAnimation() {
  }

  public String getOfflineFormUuidForTesting() {
    // Reflects the latest UUID, including the one replaced by a forced refresh.
    return offlineFormUuid;
  }

  public String getEntryId() {
    return entryId;
  }

  @Override
  public boolean shouldApplyCustomFonts() {
    Account account = accountsProvider.getCurrentAccount();
    // No current account gives false.
    return account != null && account.isSites();
  }
}
