/*
 * Base activity that turns tapped link objects from server-driven screens, and VIEW intents
 * carrying http or https addresses, into in-app navigation, opening the browser for plain web
 * links or when nothing in the app can take them. Typed links go through onLinkTapped0, which
 * dispatches on the link's class to task, record, report, news, site, action, document and OAuth
 * handlers. Bare addresses first go to a server lookup whose answer comes back through
 * onResolvedIntent and is dispatched the same way. Long work runs in async tasks kept by the task
 * holder, in loaders, or in the task manager, whose results arrive through the TaskStateListener
 * methods while the activity is registered between onResume and onDestroy. A shared loading
 * dialog, the address being routed, the pending download and the task being fetched live in fields
 * that are saved across recreation.
 */
package com.talsatra.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.talsatra.android.R;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.model.forms.FieldContainerWrapper;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;
import com.talsatra.android.ui.tasks.LoadUiTask;
import com.talsatra.android.database.CacheController;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.model.NavigationResult;
import com.talsatra.android.model.forms.TaskFormAttributes;
import com.talsatra.android.model.forms.interfaces.LinksInAppHandler;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.OAuthService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.ui.forms.AbstractDownloadLinkView;
import com.talsatra.android.ui.fragments.TaskAcceptanceDialog;
import com.talsatra.android.ui.fragments.TasksFeedListFragment;
import com.talsatra.android.ui.fragments.state.ImageData;
import com.talsatra.android.ui.tasks.ActionTaskLoader;
import com.talsatra.android.ui.tasks.TalsatraAsyncTask;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.IntentNavigationTask;
import com.talsatra.android.ui.tasks.LoadStartFormTask;
import com.talsatra.android.ui.tasks.QuickTaskTransparentIdLoader;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.ui.tasks.ViewDownloadedFileTask;
import com.talsatra.android.ui.tasks.framework.SafeLoaderCallbacks;
import com.talsatra.android.utils.ConfigurationDiffUtils;
import com.talsatra.android.utils.FormRecoveryActions;
import com.talsatra.android.utils.FormRecoveryHelper;
import com.talsatra.android.utils.SailActivityUtilsKt;
import com.talsatra.android.widget.ProgressBar;
import com.talsatra.uri.DocumentLinkUriTemplate;
import com.talsatra.uri.InternalRelatedActionLinkTemplate;
import com.talsatra.uri.InternalRelatedActionLinkUriTemplate;
import com.talsatra.uri.NavigationIntentUriTemplate;
import com.talsatra.uri.NewsEntryUriTemplate;
import com.talsatra.uri.RecordUriTemplate;
import com.talsatra.uri.ReportLinkTemplate;
import com.talsatra.uri.TempoActionLinkTemplate;
import com.talsatra.uri.TempoNewsEntryUriTemplate;
import com.talsatra.uri.TempoRecordTypeLinkTemplate;
import com.talsatra.uri.TempoRecordTypeLinkUriTemplate;
import com.talsatra.uri.TempoReportLinkTemplate;
import com.talsatra.uri.TempoReportsTabLinkTemplate;
import com.talsatra.uri.TempoSocialTaskLinkTemplate;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.CustomLink;
import com.torneno.type.cdt.DocumentDownloadLink;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.GeneratedCdt;
import com.torneno.type.cdt.InternalRelatedActionLink;
import com.torneno.type.cdt.InternalRelatedActionQuickTaskLink;
import com.torneno.type.cdt.LinkKind;
import com.torneno.type.cdt.NavigationNodeLink;
import com.torneno.type.cdt.NewsEntryLink;
import com.torneno.type.cdt.OAuthCallback;
import com.torneno.type.cdt.ProcessTaskLink;
import com.torneno.type.cdt.RecordLink;
import com.torneno.type.cdt.RelatedActionLink;
import com.torneno.type.cdt.ReportLink;
import com.torneno.type.cdt.SafeLink;
import com.torneno.type.cdt.SiteLink;
import com.torneno.type.cdt.SitePageLink;
import com.torneno.type.cdt.StartProcessLink;
import com.torneno.type.cdt.TempoActionLink;
import com.torneno.type.cdt.TempoActionsTabLink;
import com.torneno.type.cdt.TempoNewsEntryLink;
import com.torneno.type.cdt.TempoNewsTabLink;
import com.torneno.type.cdt.TempoRecordTypeLink;
import com.torneno.type.cdt.TempoRecordsTabLink;
import com.torneno.type.cdt.TempoReportLink;
import com.torneno.type.cdt.TempoReportsTabLink;
import com.torneno.type.cdt.TempoSocialTaskLink;
import com.torneno.type.cdt.TempoTasksTabLink;
import com.torneno.type.refs.SafeUri;
import com.torneno.type.refs.TaskRef;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.xml.namespace.QName;

import org.parceler.Parcels;
import org.springframework.http.HttpStatus;

import timber.log.Timber;

/**
 * Subclasses get the link handling by extending this class; the task manager callbacks below reach
 * an instance only after onResume has registered it as a listener.
 */
public abstract class AbstractLinkHandlingActivity extends BaseTalsatraActivity
  implements LinksInAppHandler, TaskManager.TaskStateListener,
  TaskAcceptanceDialog.TaskAcceptDialogListener, BaseTalsatraActivity.HasTaskHolder {

  /**
   * The action loader and the quick task loader need different ids because both are managed by the
   * same support loader manager, and the id selects which loader restartLoader or destroyLoader
   * acts on.
   */
  private static final int ACTION_LOADER_ID = 0;
  private static final int QUICK_TASK_LOADER_ID = 1;
  /**
   * Bundle key under which the quick task's opaque id travels from
   * initializeOrRestartQuickTaskLoader to the loader built in onCreateLoader.
   */
  private static final String QUICK_TASK_OPAQUE_ID = "opaqueId";
  /**
   * Keys for the values written in onSaveInstanceState and read back in initializeFromSavedState;
   * each value must use the same key in both places or it is lost on recreation.
   */
  private static final String BUNDLE_KEY_DOWNLOAD_URI = "downloadingUri";
  private static final String BUNDLE_KEY_DOWNLOAD_EXTENSION = "downloadExtension";
  /**
   * Placeholder extension used when the content disposition yields none; viewFile shows it in the
   * failure toast and blanks it before opening a file.
   */
  private static final String ERROR_EXTENSION = "err";
  /**
   * Empty title used when a caller gives none, as the one-argument onLinkTapped does.
   */
  private static final String BLANK_TITLE = "";
  private static final String BUNDLE_KEY_INTENT_DATA = "intentData";
  private static final String BUNDLE_KEY_TASK_RETRIEVED = "taskBeingRetrievedId";
  private static final String BUNDLE_KEY_LOADING_DIALOG_VISIBLE = "loadingDialogVisible";
  /**
   * Value the visible flag is reset to whenever the loading dialog is hidden.
   */
  private static final boolean DEFAULT_SHOULD_SHOW_DIALOG = false;

  /**
   * A SafeLink whose foreign attribute named rel equals this value is treated as an OAuth link and
   * opened in a browser activity that is kept out of history.
   */
  private static final String OAUTH_REL = "OAUTH";
  private static final QName REL = QName.valueOf("rel");
  /**
   * Link classes that onResolvedIntent dispatches as they are and that a CustomLink may wrap.
   * Membership is tested on the exact runtime class, so a subclass of a listed type does not
   * match; any other resolved link is rewrapped as a SafeLink.
   */
  private static final Set<Class<?>> SUPPORTED_LINKS = ImmutableSet.of(
    ProcessTaskLink.class,
    RecordLink.class,
    TempoNewsEntryLink.class,
    NewsEntryLink.class,
    SafeLink.class,
    DocumentDownloadLink.class,
    TempoRecordsTabLink.class,
    TempoActionsTabLink.class,
    TempoReportsTabLink.class,
    TempoNewsTabLink.class,
    TempoReportLink.class,
    TempoActionLink.class,
    TempoTasksTabLink.class,
    TempoRecordTypeLink.class,
    TempoSocialTaskLink.class,
    CustomLink.class,
    RelatedActionLink.class,
    OAuthCallback.class,
    SiteLink.class,
    SitePageLink.class,
    NavigationNodeLink.class
  );

  @Inject SessionManager session;
  @Inject FormService formService;
  @Inject TaskManager taskManager;
  @Inject OfflineEvaluatorController offlineEvaluatorController;
  @Inject CacheControllerProvider cacheControllerProvider;
  @Inject AccountsProvider accounts;
  @Inject ReactFeatures reactFeatures;
  @Inject FileManager fileManager;
  @Inject FeedService feedService;
  @Inject OAuthService oAuthService;

  /**
   * Server-confirmed SafeLinks keyed by the address that was resolved. A hit lets startActivity
   * and onLinkTapped0 open the browser without another server lookup. The map lives only as long
   * as this instance and is not written to the saved bundle.
   */
  private final SimpleArrayMap<Uri, SafeLink> safeLinkMap = new SimpleArrayMap<>();

  /**
   * Address of the document being downloaded, set when a DocumentDownloadLink is tapped and
   * cleared on download success or error. While it is non-null it is saved, and onStart restarts
   * the metadata download for it.
   */
  private String downloadUri;
  /**
   * Extension of the last document that could not be viewed; set only in the failure path of
   * viewFile and saved with the instance state.
   */
  private String downloadExtension;
  /**
   * Id of the task whose form is being fetched, either an opaque id or a numeric id as text. Most
   * task manager callbacks reset it to null, and it is saved so the loading dialog can be rebuilt
   * after recreation.
   */
  private String taskIdBeingRetrieved;
  /**
   * True while the loading dialog should be showing; saved so onCreate can show the dialog again
   * after recreation.
   */
  private boolean isLoadingDialogVisible = false;
  /**
   * Title given to the latest action loader request, read by the loader callback as the process
   * model name when the result carries no action.
   */
  private String actionName;
  /**
   * Dialog currently shown by showLoadingDialog, or null once hidden.
   */
  private AlertDialog loadingDialog;
  /**
   * Set in onResume when the session is not initialized; an OAuth callback link tapped afterwards
   * shows the incomplete dialog instead of calling the service.
   */
  private boolean wasAppClosed = false;
  /**
   * Loader callbacks are created on first use and then reused, so a later request restarts the
   * existing loader with new arguments instead of initializing another.
   */
  private SafeLoaderCallbacks<String> qtCallback;
  private SafeLoaderCallbacks<NavigationResult> actionCallback;
  /**
   * Configuration seen at the last resume or change, kept only to log which fields differ when the
   * next change arrives.
   */
  private Configuration oldConfig;

  /**
   * Address currently being routed: set by startActivity and by SafeLink taps, read by
   * LinkHandlingCallback when the server answers, and saved across recreation.
   */
  Uri intentData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.d("Running onCreate for %s", getClass().getSimpleName());
    // State must be restored before the check below, because the visible flag and task id come
    // from the bundle; without a bundle both keep their defaults and no dialog is shown.
    initializeFromSavedState(savedInstanceState);
    if (isLoadingDialogVisible) {
      showLoadingDialog(taskIdBeingRetrieved);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // downloadUri is non-null only between a document tap and the end of its download, so this
    // restarts from the metadata step, whose listener then downloads and opens the file.
    if (downloadUri != null) {
      Uri uri = Uri.parse(downloadUri);
      // Resume a download that was in progress
      fileManager.downloadFileMetadata(uri, getDownloadStateListener());
    }
  }

  private void initializeFromSavedState(Bundle savedInstanceState) {
    // A null bundle means a fresh start, so every field keeps its initial value.
    if (savedInstanceState == null) {
      return;
    }
    intentData = savedInstanceState.getParcelable(BUNDLE_KEY_INTENT_DATA);
    downloadUri = savedInstanceState.getString(BUNDLE_KEY_DOWNLOAD_URI);
    downloadExtension = savedInstanceState.getString(BUNDLE_KEY_DOWNLOAD_EXTENSION);
    taskIdBeingRetrieved = savedInstanceState.getString(BUNDLE_KEY_TASK_RETRIEVED);
    isLoadingDialogVisible = savedInstanceState.getBoolean(BUNDLE_KEY_LOADING_DIALOG_VISIBLE);
  }

  @Override
  public void startActivity(Intent intent) {
    // Each startActivity(Intent) call on this activity, including the explicit intents built in
    // this class, passes this filter; only ACTION_VIEW intents with http or https data reach link
    // resolution, and only when the server offers a navigation intent template. Calls to
    // super.startActivity bypass it. Example: an explicit HomeActivity intent has no action, so it
    // goes to startNonBrowserView, which finds the activity and starts it.
    if (!NavigationIntentUriTemplate.isPresent(session.getUriTemplateProvider()) ||
      intent.getAction() == null) {
      startNonBrowserView(intent);
      return;
    }

    // if intent is not a web link do not resolve it
    if (!intent.getAction().equals(Intent.ACTION_VIEW)) {
      startNonBrowserView(intent);
      return;
    }

    // Recorded before the scheme check, so a VIEW intent with a non-http address also replaces the
    // address being routed.
    intentData = intent.getData();

    // do not handle non-http navigation intents
    if (!HttpUtils.isHttpMode(intentData) && !HttpUtils.isHttpsMode(intentData)) {
      startNonBrowserView(intent);
      return;
    }

    // A cached SafeLink, or any address opened from LegacyMobileFormActivity, goes straight to the
    // browser; a missing map entry yields null, which isOAuthLink treats as not OAuth. Anything
    // else is resolved by the server first.
    if (safeLinkMap.containsKey(intentData) || this instanceof LegacyMobileFormActivity) {
      startBrowserActivity(intentData, isOAuthLink(safeLinkMap.get(intentData)));
    } else {
      fetchLinkType(intentData);
    }
  }

  private void startNonBrowserView(Intent intent) {
    // Flags of 0 match every activity that declares a filter for the intent; an empty result means
    // nothing on the device can take it.
    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
    boolean isIntentSafe = activities != null && !activities.isEmpty();
    // Attempt to start an activity that can handle the Intent
    if (isIntentSafe) {
      super.startActivity(intent);
    } else {
      // No activity can handle the given intent
      // Fallback: open the URL in the browser
      startBrowserActivity(intent.getData());
    }
  }

  private void fetchLinkType(final Uri intentData) {
    // Asks the server what kind of link the address is; the answer reaches LinkHandlingCallback,
    // which either opens an action directly or feeds the resolved link into onResolvedIntent.
    final IntentNavigationTask task = new IntentNavigationTask(intentData, reactFeatures.isModernUiEnabled(), this);
    // The task instance builds its callback from the activity handed to getTaskCallback rather
    // than from a captured reference, so the task holder decides which activity receives the
    // result.
    TaskHolder.TaskInstance<NavigationResult, IntentNavigationTask, AbstractLinkHandlingActivity> taskInstance = new TaskHolder.TaskInstance<NavigationResult, IntentNavigationTask, AbstractLinkHandlingActivity>(
      task) {
      @Override
      protected SimpleTaskCallback<NavigationResult> getTaskCallback(
        AbstractLinkHandlingActivity abstractLinkHandlingActivity) {
        return abstractLinkHandlingActivity.new LinkHandlingCallback();
      }
    };
    // The task is registered with the holder before it runs, so its callback is in place when it
    // finishes; LinkHandlingCallback removes it again in onTaskFinally.
    getTaskHolder().addTaskHolder(taskInstance, this);
    task.execute();
  }

  void handleAction(NavigationResult navigationResult, boolean useReact) {
    // Opens the action's start form from the loaded retrieval result, passing the action's form
    // address, initiate address, label and shareable link, then marks the task list as needing
    // refresh.
    SailActivityUtilsKt
      .processStartFormResult(navigationResult.getRetrievalResult(),
        navigationResult.getAction().getFormHref(),
        navigationResult.getAction().getInitiateActionHref(),
        navigationResult.getAction().getDisplayLabel(), this, useReact, null,
        navigationResult.getAction().getShareableLink(session), FormType.TEMPO_ACTION);
    session.markTasksRefreshNeeded();
  }

  private void handleStartProcessLinkResult(NavigationResult navigationResult,
    boolean useReact, String processModelName) {
    FormService.ActionFormRetrievalResult retrievalResult = navigationResult.getRetrievalResult();
    // A submission that already completed has no form to show; only a non-blank banner message is
    // toasted, and this branch does not mark the task list for refresh.
    if (retrievalResult.isSubmissionComplete()) {
      final String bannerMessage = retrievalResult.getBannerMessage();
      if (!Utils.isStringBlank(bannerMessage)) {
        Toast.makeText(this, bannerMessage, Toast.LENGTH_LONG).show();
      }
    } else {
      FormService.FormResult result = retrievalResult.getFormResult();
      // The navigation address becomes the get address for a start form, or the submit address
      // when there is a form that is not a start form; otherwise both stay null. Example: hasForm
      // true and isStartForm false gives get null and submit set to the navigation address.
      Uri startFormGetUrl = result.isStartForm() ? navigationResult.getUri() : null;
      Uri startFormSubmitUrl =
        result.hasForm() && (!result.isStartForm()) ? navigationResult.getUri() : null;
      SailActivityUtilsKt
        .processStartFormResult(navigationResult.getRetrievalResult(), startFormGetUrl,
          startFormSubmitUrl, processModelName, this, useReact, null, null,
          FormType.TEMPO_ACTION);
      session.markTasksRefreshNeeded();
    }
  }

  /**
   * Convenience overload with an empty title; a null link is ignored.
   */
  public void onLinkTapped(AbstractCdt linkCdt) {
    onLinkTapped(linkCdt, BLANK_TITLE);
  }

  public void onLinkTapped(AbstractCdt linkCdt, String linkTitle) {
    if (linkCdt != null) {
      onLinkTapped0(linkCdt, false, linkTitle, false);
    }
  }

  /**
   * Like onLinkTapped, but asks for the loading dialog; only the action and start-process branch
   * of onLinkTapped0 reads that request.
   */
  public void onLinkTappedWithLoadingDialog(AbstractCdt linkCdt, String linkTitle) {
    if (linkCdt != null) {
      onLinkTapped0(linkCdt, false, linkTitle, true);
    }
  }

  private void showOAuthFinishedDialog() {
    // Both the button and cancelling close this activity, so the OAuth flow ends however the user
    // leaves the dialog.
    new AlertDialog.Builder(this)
      .setTitle(R.string.oauth_finish_dialog_title)
      .setMessage(R.string.oauth_finish_dialog_message)
      .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          finishNoAnimation();
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          finishNoAnimation();
        }
      }).show();
  }

  private void showOAuthIncompleteDialog() {
    // Shown when the session was not initialized at resume; either choice starts the home screen
    // and closes this activity.
    new AlertDialog.Builder(this)
      .setTitle(R.string.oauth_incomplete_title)
      .setMessage(R.string.oauth_incomplete_message)
      .setNeutralButton(R.string.oauth_open_app_button, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          openHomeActivity();
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          openHomeActivity();
        }
      }).show();
  }

  private void openHomeActivity() {
    // Uses super.startActivity so the home intent skips the link filter in startActivity.
    super.startActivity(intentProvider.createHomeIntent(this));
    finishNoAnimation();
  }

  @Nullable
  private String getStringFromTypedValue(TypedValue typedValue) {
    // Returns the value only when its instance type is the string type; any other typed value,
    // such as a number, maps to null.
    return TalsatraTypeLong.STRING.equals(typedValue.getInstanceType()) ? (String) typedValue.getValue() : null;
  }

  @Nullable
  private List<String> flattenMap(@Nullable Map<String, String> map) {
    if (map == null) {
      return null;
    }

    // Interleaves keys and values into one list in the map's iteration order, so a map of page to
    // 2 and tab to x gives page, 2, tab, x; the sites screen receives this list as an array.
    return map.entrySet().stream()
      .flatMap(entry -> Stream.of(entry.getKey(), entry.getValue()))
      .collect(Collectors.toList());
  }

  /**
   * Central dispatcher that picks a handler by the link's runtime class. needsRefresh is true only
   * for links reached through onResolvedIntent and is read only by the news entry branches;
   * showLoadingDialog is read only by the action branch. Link classes without a branch, a
   * CustomLink wrapping an unsupported link, and an action link whose loader bundle is null end
   * here with no effect.
   */
  private void onLinkTapped0(AbstractCdt linkCdt, boolean needsRefresh,
    String linkTitle, boolean showLoadingDialog) {
    Uri uri = null;
    if (linkCdt instanceof SafeLink) {

      // Safe links are not opened when this activity was started from a link coming from the Talsatra server
      Intent intent = getIntent();
      if (intent != null && intent.getExtras() != null &&
        intent
          .getBooleanExtra("LINK_COMING_FROM_TALSATRA_SERVER", false)) {
        showInvalidLinkMessage(this);
        return;
      }

      SafeLink safeLink = (SafeLink) linkCdt;
      String uriString = safeLink.getUri().getValue();
      if (Utils.isStringBlank(uriString)) {
        showInvalidLinkMessage(this);
        return;
      }
      uri = Uri.parse(uriString);

      if (getTaskHolder() == null) {
        // Without a task holder the link cannot be resolved, so open it in the browser directly
        startBrowserActivity(uri, isOAuthLink(safeLink));
        return;
      }
      // The address is recorded so LinkHandlingCallback can cache the server's answer under it; a
      // cached entry opens its stored address in the browser, and a miss triggers the same server
      // lookup used for VIEW intents.
      intentData = uri;
      // Check the list of valid SafeLinks that we've received from the server
      if (!safeLinkMap.containsKey(intentData)) {
        fetchLinkType(intentData);
      } else {
        startBrowserActivity(Uri.parse(safeLinkMap.get(intentData).getUri().getValue()), isOAuthLink(safeLink));
      }
      return;
    } else if (linkCdt instanceof SiteLink) {
      SiteLink siteLink = (SiteLink) linkCdt;
      // Context parameters are only passed on when the session supports site page context links
      Map<String, String> context = session.supportsSitePageContextLinks()
        ? getPageContextParametersFromTypedValue(siteLink.getContextParameters()) : null;
      // A site link passes no group or page stub, so the sites screen opens the site itself.
      handleSiteLink(siteLink.getUrlStub(), null, null, context);
      return;
    } else if (linkCdt instanceof SitePageLink) {
      SitePageLink pageLink = (SitePageLink) linkCdt;
      // Context parameters are only passed on when the session supports site page context links
      Map<String, String> context = session.supportsSitePageContextLinks()
        ? getPageContextParametersFromTypedValue(pageLink.getContextParameters()) : null;
      // A page link adds its page stub under the site stub; the navigation node branch below also
      // adds a group stub.
      handleSiteLink(pageLink.getSiteUrlStub(), null, pageLink.getPageUrlStub(), context);
      return;
    } else if (linkCdt instanceof NavigationNodeLink) {
      NavigationNodeLink nodeLink = (NavigationNodeLink) linkCdt;
      // Context parameters are only passed on when the session supports site page context links
      Map<String, String> context = session.supportsSitePageContextLinks()
        ? getPageContextParametersFromTypedValue(nodeLink.getContextParameters()) : null;
      handleSiteLink(nodeLink.getBaseUrlStub(), nodeLink.getGroupUrlStub(), nodeLink.getPageUrlStub(), context);
    }

    if (linkCdt instanceof OAuthCallback) {
      if (wasAppClosed) {
        // The session was not initialized when this activity resumed; ask the user to open the app manually.
        showOAuthIncompleteDialog();
        return;
      }

      final OAuthCallback oAuthLink = (OAuthCallback) linkCdt;

      // The OAuth service call runs as an async task; onFinally shows the finished dialog whether
      // the call returned or threw, and an exception is only logged.
      new TalsatraAsyncTask<Void>(this) {
        @Override
        public Void call() throws Exception {
          oAuthService.issueCallback(oAuthLink);
          return null;
        }

        @Override
        protected void onException(Exception e) {
          super.onException(e);
          Timber.e(e, "Exception thrown while making request to OAuth service");
        }

        @Override
        protected void onFinally() throws RuntimeException {
          super.onFinally();
          showOAuthFinishedDialog();
        }
      }.execute();

      return;
    } else if (linkCdt instanceof CustomLink) {
      // The wrapped link is handled only when its exact class is supported, and the tapped link's
      // title is passed on with it. Unsupported wrapped links are ignored.
      GeneratedCdt gCdt = (GeneratedCdt) ((CustomLink) linkCdt).getValue();
      if (isSupportedLinkType(gCdt)) {
        onLinkTapped(gCdt, linkTitle);
        return;
      }
    } else if (linkCdt instanceof TempoTasksTabLink) {
      // currently the tasks tab is the home activity so just start it
      Intent intent = new Intent(this, HomeActivity.class);
      intent.putExtra("tab_to_select", "tasks");
      startActivity(intent);
      return;
    } else if (linkCdt instanceof ProcessTaskLink) {
      ProcessTaskLink processTaskLink = (ProcessTaskLink) linkCdt;
      final TaskRef taskRef = processTaskLink.getTask();
      final String opaqueTaskId = processTaskLink.getOpaqueTaskId();
      taskIdBeingRetrieved = opaqueTaskId;
      // The opaque id wins whenever it is non-empty or there is no task reference, in which case
      // it may itself be null or empty; only then is the opaque request logged. Example: opaque id
      // null with a task reference of id 42 gives the id text 42.
      if ((opaqueTaskId != null && !opaqueTaskId.equals("")) || taskRef == null) {
        analyticsService.logOpaqueTaskRequest();
      } else {
        taskIdBeingRetrieved = Long.toString(taskRef.getId());
      }
      // Passing false takes the offline recovery path in handleProcessTaskLink rather than the
      // acceptance check.
      handleProcessTaskLink(taskIdBeingRetrieved, false);
      return;
    } else if (linkCdt instanceof TempoSocialTaskLink) {
      TempoSocialTaskLink socialTaskLink = (TempoSocialTaskLink) linkCdt;
      // The social task address is built from the session's templates and shown in entry details
      // under an id carrying the social task category prefix.
      TempoSocialTaskLinkTemplate uriTemplate = new TempoSocialTaskLinkTemplate(
        session.getUriTemplateProvider());
      String socialTasksLinkAsUrl = uriTemplate.getTempoSocialTasksLinkUri(socialTaskLink);
      uri = Uri.parse(socialTasksLinkAsUrl);
      String prefixedId = FeedEntryCategory.SOCIAL_TASK.getIdPrefix() + socialTaskLink.getId();
      Intent intent = new Intent(this, EntryDetailsActivity.class);
      intent.putExtra("ENTRY_ID", prefixedId);
      intent.putExtra("ENTRY_DETAILS_URL", uri);
      startActivity(intent);
      return;
    } else if (linkCdt instanceof RecordLink) {
      RecordLink recordLink = (RecordLink) linkCdt;
      String recordDashboardUrlString = new RecordUriTemplate(session.getUriTemplateProvider())
        .getRecordDashboardUrl(recordLink);
      // A null address means the template could not build a dashboard address for this link.
      if (recordDashboardUrlString == null) {
        showInvalidLinkMessage(this);
        return;
      }
      Intent recordDetailsIntent = getRecordDetailsIntent(recordLink.getDashboard(),
        recordDashboardUrlString, linkTitle, this, reactFeatures);
      // The record reference is added as an extra only when the link carries a non-blank one.
      String recordRef = recordLink.getForeignAttributes().get(
        RecordUriTemplate.Q_NAME_RECORD_REF);
      if (!Utils.isStringBlank(recordRef)) {
        recordDetailsIntent.putExtra("recordReference", recordRef);
      }
      // super.startActivity starts the record screen directly, without passing the link filter.
      super.startActivity(recordDetailsIntent);
    } else if (linkCdt instanceof TempoRecordsTabLink) {
      // currently the records tab is the home activity so just start it
      Intent intent = new Intent(this, HomeActivity.class);
      intent.putExtra("tab_to_select", "records");
      startActivity(intent);
      return;
    } else if (linkCdt instanceof TempoRecordTypeLink) {
      // A non-null search query selects the search template and, on the legacy path below, the
      // search results screen. The addresses are built only when the session has a template
      // provider; without one, uri and modernRecordListUrl stay null.
      TempoRecordTypeLink recordTypeLink = (TempoRecordTypeLink) linkCdt;
      boolean shouldPerformSearch = recordTypeLink.getSearchQuery() != null;
      String modernRecordListUrl = null;
      if (session.getUriTemplateProvider() != null) {
        String recordListAsUrlString = new TempoRecordTypeLinkTemplate(
          session.getUriTemplateProvider(), shouldPerformSearch).getTempoRecordTypeLinkUri(
          recordTypeLink);
        uri = Uri.parse(recordListAsUrlString);
        modernRecordListUrl = new TempoRecordTypeLinkUriTemplate(
          session.getUriTemplateProvider()).getRecordUri(recordTypeLink);
      }

      // With SAIL records the list opens in the React or standalone SAIL screen and the search
      // flag plays no further part; a blank title, null included, becomes empty.
      if (session.areSailRecordsSupported()) {
        if (Utils.isStringBlank(linkTitle)) {
          linkTitle = "";
        }
        if (reactFeatures.isModernUiEnabled()) {
          ReactSailActivity.startReactRecordList(uri, linkTitle, this, modernRecordListUrl);
        } else {
          Intent intent = new Intent(this, StandaloneSailActivity.class);
          intent.putExtra("ERROR_DIALOG_TITLE",
            getString(R.string.record_list_error_title));
          intent.putExtra("READONLY_DETAIL_URL", uri);
          intent.putExtra("READONLY_NAME", linkTitle);
          startActivity(intent);
        }
        return;
      }

      // Legacy record screens: search results with the query, or the plain list with an empty type
      // name.
      Intent intent = new Intent();
      if (shouldPerformSearch) {
        intent.setClass(this, RecordSearchResultsActivity.class);
        intent.putExtra("RECORD_SEARCH", uri);
        intent.putExtra("searchQuery", recordTypeLink.getSearchQuery());
      } else {
        intent.setClass(this, RecordsListActivity.class);
        intent.putExtra("RECORD_LIST_URL", uri);
        intent.putExtra("RECORD_TYPE_NAME", BLANK_TITLE);
      }
      startActivity(intent);
      return;
    } else if (linkCdt instanceof RelatedActionLink) {
      RelatedActionLink relatedActionLink = (RelatedActionLink) linkCdt;
      // Internal related actions open a start form; quick-task related actions go through task
      // acceptance instead. A source of any other kind is ignored.
      if (relatedActionLink.getSource() instanceof InternalRelatedActionLink) {
        InternalRelatedActionLink linkCdtSource = (InternalRelatedActionLink) relatedActionLink
          .getSource();
        String uriAsString = new InternalRelatedActionLinkUriTemplate(
          session.getUriTemplateProvider()).getInternalRelatedActionLinkUri(
          linkCdtSource.getRecordTypeStub(), linkCdtSource.getOpaqueRecordId(),
          linkCdtSource.getOpaqueRelatedActionId());
        String shareableLink = null;
        // Without a template provider no shareable link can be built, so the action starts without
        // one, and only if an address was produced.
        if (session.getUriTemplateProvider() == null) {
          if (uriAsString != null) {
            uri = Uri.parse(uriAsString);
            startAction(uri, uri, relatedActionLink.getLabel(), null);
          }
          return;
        }
        boolean isSites = accounts.getCurrentAccount().isSites();
        InternalRelatedActionLinkTemplate template = new InternalRelatedActionLinkTemplate(
          session.getUriTemplateProvider());
        // On a sites account the shareable link needs both the current site stub and the current
        // page address; if either is missing it stays null.
        if (isSites) {
          //Sites account
          if (accounts.getCurrentAccount().getCurrentSiteUrlStub() != null &&
            session.getCurrentSitePageUrl() != null) {
            shareableLink = template
              .getShareableLinkForSites(linkCdtSource,
                accounts.getCurrentAccount().getCurrentSiteUrlStub(),
                session.getCurrentSitePageUrl());
          }
        } else {
          shareableLink = template.getShareableLinkForTempo(linkCdtSource);
        }
        if (uriAsString != null) {
          uri = Uri.parse(uriAsString);
          startAction(uri, uri, relatedActionLink.getLabel(), shareableLink);
        }
      } else if (relatedActionLink.getSource() instanceof InternalRelatedActionQuickTaskLink) {
        InternalRelatedActionQuickTaskLink relatedActionQuickTaskLink =
          (InternalRelatedActionQuickTaskLink)
            relatedActionLink.getSource();
        String quickTaskOpaqueId = relatedActionQuickTaskLink.getOpaqueQuickTaskId();
        String inServerUri = session.getRelatedActionQuickTaskLinkUriTemplate()
          .getOpaqueAttributesUri(quickTaskOpaqueId);

        // Without a server address for the quick task, the loader first turns the opaque id into a
        // task id; otherwise the acceptance status is fetched from that address directly.
        if (inServerUri == null) {
          initializeOrRestartQuickTaskLoader(quickTaskOpaqueId);
        } else {
          startRelatedQuickTask(Uri.parse(inServerUri), quickTaskOpaqueId, relatedActionLink.getLabel());
        }
      }
      return;
    } else if (linkCdt instanceof TempoActionsTabLink) {
      // currently the actions tab is the home activity so just start it
      Intent intent = new Intent(this, HomeActivity.class);
      intent.putExtra("tab_to_select", "actions");
      startActivity(intent);
      return;
    } else if (linkCdt instanceof TempoActionLink || linkCdt instanceof StartProcessLink) {
      final boolean useReact = reactFeatures.isModernUiEnabled();
      // A null bundle means the link cannot be turned into loader arguments, and the branch then
      // ends with no effect.
      Bundle actionTaskArgsBundle = ActionTaskLoader.createBundleForAction(linkCdt, session, useReact);
      if (actionTaskArgsBundle != null) {
        // The dialog is shown only when asked for and none is up, so a tap while the dialog shows
        // does not build a second one.
        if (loadingDialog == null && showLoadingDialog) {
          showLoadingDialog();
        }
        // The title doubles as the process model name used when the loader result carries no
        // action.
        initializeOrRestartActionLoader(actionTaskArgsBundle, useReact,
          linkTitle == null ? BLANK_TITLE : linkTitle);
        return;
      }
    } else if (linkCdt instanceof TempoReportLink) {
      TempoReportLink tempoReportLink = (TempoReportLink) linkCdt;
      // Tempo report links become an address through their template and keep their label as title;
      // plain report links below open without a title.
      openReport(Uri.parse(new TempoReportLinkTemplate(session.getUriTemplateProvider())
        .getTempoReportLinkUri(tempoReportLink)), tempoReportLink.getLabel());
      return;
    } else if (linkCdt instanceof ReportLink) {
      ReportLink reportLink = (ReportLink) linkCdt;
      ReportLinkTemplate reportLinkTemplate = new ReportLinkTemplate(
        session.getUriTemplateProvider());
      Uri reportUrl = reportLinkTemplate.getReportLinkUri(reportLink);
      openReport(reportUrl, null);
      return;
    } else if (linkCdt instanceof TempoReportsTabLink) {
      TempoReportsTabLink tempoReportsTabLink = (TempoReportsTabLink) linkCdt;
      Intent intent = new Intent();
      // A search query opens report search results; without one the home screen opens on its
      // reports tab. The news tab branch below follows the same rule.
      if (tempoReportsTabLink.getSearchQuery() != null) {
        Uri reportSearchUrl = Uri.parse(new TempoReportsTabLinkTemplate(
          session.getUriTemplateProvider())
          .getTempoReportsTabUri(tempoReportsTabLink));
        intent.setClass(this, ReportSearchResultsActivity.class);
        intent.putExtra("REPORT_SEARCH_URL", reportSearchUrl);
        intent.putExtra("searchQuery",
          tempoReportsTabLink.getSearchQuery());
      } else {
        // currently the reports tab is the home activity so just start it
        intent.putExtra("tab_to_select", "reports");
        intent.setClass(this, HomeActivity.class);
      }
      startActivity(intent);
      return;
    } else if (linkCdt instanceof TempoNewsTabLink) {
      TempoNewsTabLink tempoNewsTabLink = (TempoNewsTabLink) linkCdt;
      Intent intent = new Intent();
      if (tempoNewsTabLink.getSearchQuery() != null) {
        intent.setClass(this, FeedSearchResultsActivity.class);
        intent.putExtra("searchQuery",
          tempoNewsTabLink.getSearchQuery());
      } else {
        // currently the news tab is the home activity so just start it
        intent.putExtra("tab_to_select", "news");
        intent.setClass(this, HomeActivity.class);
      }
      startActivity(intent);
      return;
    } else if (linkCdt instanceof TempoNewsEntryLink) {
      // News Entry (Tempo)
      TempoNewsEntryUriTemplate uriTemplate = new TempoNewsEntryUriTemplate(
        session.getUriTemplateProvider());
      // Entry detail addresses are built relative to the account's default feed endpoint; a blank
      // entry id shows the invalid link toast before any address is built.
      Uri baseUri = accounts.getCurrentAccount()
        .getServerRelativeUri("/api/feed/tempo/default");
      TempoNewsEntryLink tempoNewsEntryLink = (TempoNewsEntryLink) linkCdt;
      String entryId = tempoNewsEntryLink.getEntry();

      if (Utils.isStringBlank(entryId)) {
        showInvalidLinkMessage(this);
        return;
      }

      String detailsUrl = uriTemplate.getEntryUri(tempoNewsEntryLink, baseUri);
      startEntryDetailsActivity(entryId, detailsUrl, needsRefresh);
      return;
    } else if (linkCdt instanceof NewsEntryLink) {
      // Reactions News Entry
      NewsEntryUriTemplate nUriTemplate = new NewsEntryUriTemplate(session.getUriTemplateProvider());
      Uri baseUri = accounts.getCurrentAccount()
        .getServerRelativeUri("/api/feed/tempo/default");
      NewsEntryLink newsEntryLink = (NewsEntryLink) linkCdt;
      String nId = newsEntryLink.getEntry();
      if (Utils.isStringBlank(nId)) {
        showInvalidLinkMessage(this);
        return;
      }

      String nDetailsUrl;
      // Falls back to the Tempo news entry template when the newer template is not supported by
      // the server.
      if (nUriTemplate.isSupported()) {
        nDetailsUrl = nUriTemplate.getEntryUri(newsEntryLink, baseUri);
      } else {
        TempoNewsEntryUriTemplate uriTemplate = new TempoNewsEntryUriTemplate(
          session.getUriTemplateProvider());
        nDetailsUrl = uriTemplate.getEntryUri(newsEntryLink, baseUri);
      }

      startEntryDetailsActivity(nId, nDetailsUrl, needsRefresh);
      return;
    } else if (linkCdt instanceof DocumentDownloadLink) {
      // If the file manager cannot download and view files, the tap is ignored without a message.
      if (!fileManager.canDownloadAndView()) {
        return;
      }

      DocumentDownloadLink docLink = (DocumentDownloadLink) linkCdt;
      DocumentLinkUriTemplate documentLinkTemplate = new DocumentLinkUriTemplate(
       session.getUriTemplateProvider());
      String docUri = documentLinkTemplate.getDocumentUrl(docLink);
      if (docUri == null) {
        showInvalidLinkMessage(this);
        return;
      }
      // Storing the address first lets onStart resume the download after recreation; the dialog
      // stays up until the download listener or viewFile hides it.
      downloadUri = docUri;
      showLoadingDialog();

      uri = Uri.parse(downloadUri);
      // Starts with metadata only; the listener then downloads the document and opens it.
      fileManager.downloadFileMetadata(uri, getDownloadStateListener());
    }
  }

  @Nullable
  private Map<String, String> getPageContextParametersFromTypedValue(@Nullable final TypedValue contextParameters) {

    // Returns null unless the value is an Talsatra MAP, whose value the typed JSON reader keys by
    // name. Values are read through getStringFromTypedValue.
    if (Utils.isTypedValueOfType(contextParameters, TalsatraTypeLong.MAP)) {

      final Map<String, TypedValue> contextParamMap = (Map<String, TypedValue>) contextParameters.getValue();

      // Uses a three-argument collect into a HashMap, which accepts the null values produced for
      // non-string entries. Example: name holding text and count holding a number gives name
      // mapped to the text and count mapped to null.
      return contextParamMap.entrySet().stream()
        .<Map<String, String>>collect(HashMap::new,
          (map, entry) -> map.put(entry.getKey(), getStringFromTypedValue(entry.getValue())), Map::putAll);
    }

    return null;
  }

  protected void handleSiteLink(String urlStub, @Nullable String groupUrlStub, @Nullable String pageUrlStub,
    @Nullable final Map<String, String> contextParameters) {
    // Order matters: the account's site stub is set and the session's site properties reset before
    // the sites screen starts.
    accounts.getCurrentAccount().setCurrentDiscoverableSiteStub(urlStub);
    session.resetSiteProperties();
    startSitesActivity(false, groupUrlStub, pageUrlStub, flattenMap(contextParameters));
  }

  protected void startSitesActivity(boolean accountsUpdated, @Nullable final String groupUrlStub, @Nullable final String pageUrlStub,
    @Nullable final List<String> contextParameters) {
    // Each extra is added only when its value is present; the context list is stored as an array.
    Intent intent = new Intent(this, ReactSitesHomeActivity.class);

    if (pageUrlStub != null) {
      intent.putExtra("SITE_PAGE", pageUrlStub);
    }

    if (contextParameters != null) {
      intent.putExtra("SITE_PAGE_CONTEXT", contextParameters.toArray());
    }

    if (groupUrlStub != null) {
      intent.putExtra("SITE_GROUP", groupUrlStub);
    }

    intent.putExtra("ACCOUNT_UPDATED", accountsUpdated);
    startActivity(intent);
    // finishAffinity closes this activity and the ones below it in the task that share its
    // affinity, leaving the sites home in front; the zero transitions remove the animation.
    finishAffinity();
    overridePendingTransition(0, 0);
  }

  private void openReport(Uri reportUrl, String title) {
    // Modern UI opens the React report screen; otherwise the SAIL report details screen.
    if (reactFeatures.isModernUiEnabled()) {
      ReactSailActivity.startReactReport(reportUrl, title, this, intentProvider, null);
    } else {
      ReportDetailsActivity.startSailReport(reportUrl, title, this);
    }
  }

  /**
   * Begins or restarts the loader used for loading quick task attributes.
   *
   * @param opaqueId the opaque id of the quick task
   */
  private void initializeOrRestartQuickTaskLoader(String opaqueId) {
    Bundle bundle = new Bundle();
    bundle.putString(QUICK_TASK_OPAQUE_ID, opaqueId);

    // The first request creates the callbacks and initializes the loader; later ones restart it
    // with the new opaque id and the same callbacks.
    if (qtCallback != null) {
      getSupportLoaderManager().restartLoader(QUICK_TASK_LOADER_ID, bundle, qtCallback);
    } else {
      qtCallback = new SafeLoaderCallbacks<String>() {
        @Override
        public void onLoadFailure(Exception e, Loader<?> loader) {
          showInvalidLinkMessage(AbstractLinkHandlingActivity.this);
        }

        @Override
        public void onLoadSuccess(String taskId, Loader<?> dataLoader) {
          // A resolved task id goes through the acceptance check, not the offline recovery path.
          taskIdBeingRetrieved = taskId;
          handleProcessTaskLink(taskId, true);
        }

        @Override
        public void onLoadFinally(Loader<?> loader) {
          // The loader is destroyed once its result is handled, so the next request runs a fresh
          // load.
          getSupportLoaderManager().destroyLoader(loader.getId());
        }

        @Override
        public QuickTaskTransparentIdLoader onCreateLoader(int id, Bundle args) {
          return new QuickTaskTransparentIdLoader(AbstractLinkHandlingActivity.this,
            args.getString(QUICK_TASK_OPAQUE_ID));
        }
      };
      getSupportLoaderManager().initLoader(QUICK_TASK_LOADER_ID, bundle, qtCallback);
    }
  }

  /**
   * Initializes the loader used for loading action details or restarts it if already existing
   *
   * @param args the arguments used by the loader
   * @param useReact whether to use React to display start forms
   * @param processModelName the name of the process model associated with the relevant action
   */
  private void initializeOrRestartActionLoader(Bundle args, boolean useReact,
    String processModelName) {
    // Stored before the loader starts, because the reused callback reads the title of the latest
    // request through getActionName.
    this.actionName = processModelName;
    if (actionCallback != null) {
      getSupportLoaderManager().restartLoader(ACTION_LOADER_ID, args, actionCallback);
    } else {
      actionCallback = new SafeLoaderCallbacks<NavigationResult>() {
        @Override
        public void onLoadFailure(Exception e, Loader<?> loader) {
          showInvalidLinkMessage(AbstractLinkHandlingActivity.this);
        }

        @Override
        public void onLoadSuccess(NavigationResult navigationResult, Loader<?> dataLoader) {
          // A result carrying an action is a Tempo action and opens its start form; one without is
          // a start-process result, handled with the stored title.
          if (navigationResult.getAction() != null) {
            handleAction(navigationResult, useReact);
          } else {
            handleStartProcessLinkResult(navigationResult, useReact, getActionName());
          }
        }

        // Runs after success and failure alike: the loader is destroyed and the loading dialog
        // hidden.
        @Override
        public void onLoadFinally(Loader<?> loader) {
          getSupportLoaderManager().destroyLoader(loader.getId());
          hideLoadingDialog();
        }

        @Override
        public Loader<SafeLoaderResult<NavigationResult>> onCreateLoader(int id, Bundle args) {
          // The loader reads its arguments from the bundle built by
          // ActionTaskLoader.createBundleForAction.
          return ActionTaskLoader.createActionTaskLoaderFromBundle(AbstractLinkHandlingActivity.this, args, feedService, formService);
        }
      };
      getSupportLoaderManager().initLoader(ACTION_LOADER_ID, args, actionCallback);
    }
  }

  private boolean isOAuthLink(@Nullable SafeLink safeLink) {
    if (safeLink == null) {
      return false;
    }

    // Reads the rel foreign attribute; a missing attribute gives null, which does not equal the
    // OAuth value.
    String rel = safeLink.getForeignAttributes().get(REL);
    return OAUTH_REL.equals(rel);
  }

  protected void startBrowserActivity(Uri link) {
    startBrowserActivity(link, false);
  }

  private void startBrowserActivity(Uri link, boolean isOAuth) {
    try {
      // Any failure building or starting the browser intent, including no app able to take it,
      // ends in the invalid link toast instead of propagating.
      Intent intent = intentProvider.createWebBrowserIntent(Utils.prepareUriForBrowser(link));
      if (isOAuth) {
        // FLAG_ACTIVITY_NO_HISTORY keeps the browser activity off the back stack once the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      }

      super.startActivity(intent);
    } catch (Exception e) {
      Timber.e("The SafeLink was invalid");
      Timber.d("Safe Link: %s", link);
      showInvalidLinkMessage(this);
    }
  }

  DownloadStateListener getDownloadStateListener() {
    // Each call returns a fresh listener bound to this activity. The chain is metadata, then
    // document, then viewFile; success and error both clear downloadUri so onStart will not
    // restart a finished download, and errors hide the loading dialog.
    return new DownloadStateListener() {
      @Override
      public void onDownloadSuccess(Uri uri, String contentType, String contentDisposition) {
        downloadUri = null;
        viewFile(uri);
      }

      @Override
      public void onDownloadMetadataSuccess(Uri uri, String contentType,
        String contentDisposition) {
        fileManager.downloadDocument(uri, getDownloadStateListener());
      }

      @Override
      public void onDownloadError(Uri uri, Exception exception) {
        downloadUri = null;
        hideLoadingDialog();
      }

      @Override
      public void onDownloadProgress(Uri uri, int progressPercent) {
        // Do nothing for now
      }
    };

  }

  void viewFile(Uri uri) {
    // Without cached data for the address there is nothing to open, so the method returns.
    FileManager.CacheData data = fileManager.getCachedData(uri);
    if (data == null) {
      return;
    }

    String contentDisposition = data.getContentDisposition();
    String contentType = data.getContentType();

    // Starts from the placeholder so a content disposition without a file extension still leaves a
    // value to report.
    String extension = ERROR_EXTENSION;
    try {
      extension = Utils.parseContentDisposition(contentDisposition).getExtension();
    } catch (IllegalArgumentException e) {
      // There was no extension in the content disposition
    }

    // Generic binary content: guess the type from the extension
    if ("application/octet-stream".equals(contentType)) {
      // For generic binary content the type is guessed from the extension, so pdf maps to
      // application/pdf; a lookup that finds nothing gives null and the file is reported as
      // unopenable.
      contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    // Unknown or unviewable types end here: the dialog is hidden and the toast names the
    // extension, which may be the placeholder.
    if (contentType == null || !AbstractDownloadLinkView.isViewable(this, contentType)) {
      hideLoadingDialog();
      downloadExtension = extension;
      Toast.makeText(this,
        String.format(getString(R.string.link_could_not_open_message), downloadExtension),
        Toast.LENGTH_SHORT).show();
      return;
    }

    // let's open the file
    if (ERROR_EXTENSION.equals(extension)) {
      // The placeholder is not a real extension, so the file is produced without one.
      extension = "";
    }

    final String contentTypeForView = contentType;
    // The task yields a local file for the cached data; images open in the in-app viewer, other
    // files go to an external viewer.
    new ViewDownloadedFileTask(uri, extension, contentTypeForView, fileManager) {
      @Override
      protected void onSuccess(File file) {
        hideLoadingDialog();
        if (ImageViewerActivity.isSupportedMimeType(contentTypeForView)) {
          Intent intent = ImageViewerActivity.getViewerIntent(AbstractLinkHandlingActivity.this);
          intent.putExtra("IMAGES",
            Parcels.wrap(Lists.newArrayList(ImageData.localFile(file))));
          AbstractLinkHandlingActivity.this.startActivity(intent);
          ImageViewerActivity.overrideAnimations(AbstractLinkHandlingActivity.this);
        } else {
          try {
            // Another app opens the file, so it gets a shareable address plus a read grant; any
            // failure here is only logged.
            Uri openUri = FileManager.getSharableUri(AbstractLinkHandlingActivity.this, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(openUri, contentTypeForView);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AbstractLinkHandlingActivity.this.startActivity(intent);
          } catch (Exception e) {
            Timber.e(e, "Error while creating sharable download intent");
          }
        }
      }

      @Override
      protected void onFinally() throws RuntimeException {
        // Hides the dialog whether or not the file could be produced.
        hideLoadingDialog();
      }
    }.execute();
  }

  public boolean isSupportedLinkType(Object cdt) {
    // Exact-class test against the set; onResolvedIntent checks for null before calling it.
    return SUPPORTED_LINKS.contains(cdt.getClass());
  }

  public void handleProcessTaskLink(String taskId, boolean showDialog) {
    // Shows the dialog in every case; the task manager callbacks hide it. With showDialog false
    // the id gets the task category prefix, any offline evaluator for it is discarded, and
    // FormRecoveryHelper reloads the form with or without recovered offline changes, its cleanup
    // action deleting the stored offline form. With showDialog true only the acceptance status is
    // requested.
    showLoadingDialog();
    if (!showDialog) {
      final String sanitizedId = FeedEntryCategory.TASK.addIdPrefix(taskId);
      final OfflineFormManager formManager = offlineFormManagerFactory.get(sanitizedId);
      final OfflineForm offlineForm = formManager.getOfflineForm();
      offlineEvaluatorController.discard(sanitizedId);
      FormRecoveryHelper.recoverChangesAndLoadForm(
        offlineForm,
        new FormRecoveryActions() {
          @Override
          public void displayFormWithoutRecoveredChanges() {
            taskManager.retrieveTaskFormFromProcessTaskLink(sanitizedId, false);
          }

          @Override
          public void applyRecoveredChangesAndDisplayForm() {
            taskManager.retrieveTaskFormFromProcessTaskLink(sanitizedId, true);
          }

          @Override
          public void performCleanup() {
            formManager.deleteOfflineForm();
          }
        },
        analyticsService,
        FormType.PROCESS_TASK_LINK);
    } else {
      taskManager.getTaskAcceptanceStatus(taskId, false, true);
    }
  }

  /**
   * Static so other screens can build the same intent; the modern UI flag picks the React record
   * screen, and the stub and title extras are added only when non-blank.
   */
  static Intent getRecordDetailsIntent(String recordDashboardUrlStub,
    String recordDashboardUrlString, String recordTitle,
    Activity activity, ReactFeatures reactFeatures) {
    Uri recordDlUri = Uri.parse(recordDashboardUrlString);
    Intent i = null;
    if (reactFeatures.isModernUiEnabled()) {
      i = new Intent(activity, ReactRecordDetailsActivity.class);
    } else {
      i = new Intent(activity, RecordDetailsActivity.class);
    }
    i.putExtra("READONLY_DETAIL_URL", recordDlUri);
    if (!Utils.isStringBlank(recordDashboardUrlStub)) {
      i.putExtra("RECORD_DASHBOARD_URL_STUB", recordDashboardUrlStub);
    }
    if (!Utils.isStringBlank(recordTitle)) {
      i.putExtra("READONLY_NAME", recordTitle);
    }
    return i;
  }

  /**
   * Opens a record with an empty title, so no title extra is added.
   */
  void startRecordDetailsActivity(String recordDashboardUrlStub,
    String recordDashboardUrlString) {
    Intent recordDetailsIntent = getRecordDetailsIntent(recordDashboardUrlStub,
      recordDashboardUrlString, "", this, reactFeatures);
    super.startActivity(recordDetailsIntent);
  }

  /**
   * Passes needsRefresh on to the details screen; it is true only for links reached through
   * onResolvedIntent.
   */
  void startEntryDetailsActivity(String entryId, String detailsUrl, boolean needsRefresh) {
    Uri uri = Uri.parse(detailsUrl);
    Intent intent = new Intent(this, EntryDetailsActivity.class);
    intent.putExtra("ENTRY_ID", entryId);
    intent.putExtra("ENTRY_DETAILS_URL", uri);
    intent.putExtra("NEEDS_REFRESH", needsRefresh);
    super.startActivity(intent);
  }

  /**
   * Final, so subclasses cannot change how resolved links are dispatched. A supported link is
   * dispatched as it is; any other non-null result is replaced by a SafeLink wrapping the resolved
   * address, which then takes the SafeLink branch. Both paths dispatch with needsRefresh true and
   * an empty title.
   */
  @Override
  public final void onResolvedIntent(Uri uri, AbstractCdt cdt) {
    // If we were unable to resolve the Uri do nothing.
    if (cdt == null) {
      return;
    } else if (isSupportedLinkType(cdt)) {
      onLinkTapped0(cdt, true, "", false);
      return;
    } else {
      // The SafeLink is built with the session's type service and carries only the address.
      SafeLink safeLink = new SafeLink(session.getTypeService());
      safeLink.setUri(new SafeUri(uri.toString()));
      onLinkTapped0(safeLink, true, "", false);
    }
  }

  @Override
  public void onUnresolvedIntent(Uri uri) {
    // Example: an intent with LINK_PROCESSED true shows the invalid link toast and closes; one
    // without extras opens the address in the browser; one marked as coming from the server closes
    // with no message.
    Bundle extras = getIntent().getExtras();

    if (extras != null && extras.getBoolean("LINK_PROCESSED", false)) {
      // This means the app previously tried to process a link,
      // so show the user that they entered an invalid link
      showInvalidLinkMessage(getApplicationContext());
      finishNoAnimation();
    } else if (extras == null || !extras
      .getBoolean("LINK_COMING_FROM_TALSATRA_SERVER", false)) {
      // process failed, so launch the Uri in a browser, but only if the link is
      // coming from the user.
      startBrowserActivity(uri);
    } else {
      finishNoAnimation();
    }
  }

  public void showLoadingDialog(@Nullable String taskId) {
    try {
      // The flags are set before the dialog is built, so the saved state still says visible even
      // if showing fails with BadTokenException, which the window manager throws when the
      // activity's window is no longer valid. Each call builds a new dialog and replaces the
      // reference.
      taskIdBeingRetrieved = taskId;
      isLoadingDialogVisible = true;
      loadingDialog = ProgressBar.buildProgressDialog(this);
      loadingDialog.setMessage(getString(R.string.loading_dialog));
      loadingDialog.setCancelable(false);
      loadingDialog.show();
    } catch (WindowManager.BadTokenException e) {
      Timber.e(e, "Error showing loading dialog");
    }
  }

  public void showLoadingDialog() {
    showLoadingDialog(null);
  }

  public void hideLoadingDialog() {
    // With no dialog up, the call only resets the visible flag.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    isLoadingDialogVisible = DEFAULT_SHOULD_SHOW_DIALOG;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Remembered so configuration changes can be logged
    oldConfig = getResources().getConfiguration();
    Timber.d("Running onResume for %s", getClass().getSimpleName());
    // Registration here pairs with deregistration in onDestroy; task state callbacks reach this
    // activity only in between.
    taskManager.registerListener(this);
    // Read by the OAuth callback branch of onLinkTapped0.
    if (!session.isInitialized()) {
      wasAppClosed = true;
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

    super.onConfigurationChanged(newConfig);

    // Both configurations are needed for the diff; a change arriving before any resume has no old
    // configuration and is not logged.
    if (newConfig != null && oldConfig != null) {
      // Log which parts of the configuration changed
      Timber.d("Running onConfigurationChanged for %s. Configuration(s changed=%s",
        getClass().getSimpleName(),
        ConfigurationDiffUtils.Companion.configurationDiffToString(newConfig.diff(oldConfig))
      );
    }

    // Stored so the next change is compared with this one.
    oldConfig = newConfig;
  }

  @Override
  protected void onDestroy() {
    Timber.d("Running onDestroy for %s", getClass().getSimpleName());
    // Deregisters from the task manager and detaches the task holder, if there is one, before the
    // base class tears down.
    taskManager.deregisterListener(this);
    if (getTaskHolder() != null) {
      getTaskHolder().detach();
    }
    super.onDestroy();
  }

  @Override
  public void onTaskLoadException(Exception e) {
    // Clears the pending task and dialog before the server error handling; the second argument is
    // false here and true only from LoadStartFormCallback.
    taskIdBeingRetrieved = null;
    hideLoadingDialog();
    handleFormLoadingServerError(e, false);
  }

  @Override
  public void onTaskNotAutoAcceptable(String taskId, Uri taskUri,
    boolean isTaskApproval, TaskFormAttributes attributes) {
    // The task needs explicit acceptance, so the loading dialog is dropped and the accept prompt
    // shown; a yes returns through onAcceptDialogYes.
    taskIdBeingRetrieved = null;
    hideLoadingDialog();
    // Open the accept/reject dialog
    showTaskAcceptanceAlert(taskUri, taskId, isTaskApproval, this);
  }

  @Override
  public void onTaskFormLoaded(String taskId, Uri taskUri, boolean isAction,
    FormService.FormResult formResult, String offlineFormUuid, boolean isOfflineTask, boolean offlineIncompatibilityLogic, OfflineForm offlineForm, FormType formType, boolean isSavedForm) {
    taskIdBeingRetrieved = null;

    // Checks go in order: a saved offline form, or a form the caller reports as saved, opens in
    // the editor; a form waiting to be submitted shows an error; an accept failure shows the
    // not-available error; anything else is processed as a normal form. The task list is then
    // marked for refresh and the dialog hidden in every case.
    if (offlineForm != null && (OfflineForm.OfflineFormStatus.SAVED.equals(offlineForm.getStatus()) || isSavedForm)) {
      openEditedTask(offlineForm, isSavedForm);
    } else if (offlineForm != null && OfflineForm.OfflineFormStatus.isSubmittablePendingForm(offlineForm.getStatus())) {
      showErrorDialog(getString(R.string.task_submitted_error_title), getString(R.string.task_submitted_error_message));
    } else if (formResult != FormService.FormResult.ACCEPT_FAILED) {
      SailActivityUtilsKt.processFormResult(formResult, taskUri, taskId, isAction, false, false,
        formResult.isReact(), this, offlineFormUuid, isOfflineTask, offlineIncompatibilityLogic, null, formType);
    } else {
      // Task could not be accepted
      showErrorDialog(getString(R.string.task_not_available_title), getString(R.string.task_deleted_or_accepted));
    }
    session.markTasksRefreshNeeded();
    hideLoadingDialog();
  }

  private void openEditedTask(OfflineForm offlineForm, boolean loadFromCache) {
    session.markTasksRefreshNeeded();
    // Modern static forms reopen in the React editor from their stored get address, loading from
    // cache when the form was reported as saved; other forms use the legacy editor.
    if (offlineForm.getUiType() == OfflineForm.UiType.MODERN_STATIC_FORM) {
      SailActivityUtilsKt.startReactEditPendingFormActivity(
        Uri.parse(offlineForm.getFormGetUrl()),
        offlineForm.getFormTitle(),
        offlineForm.getFormUuid(),
        this,
        true,
        false,
        loadFromCache);
    } else {
      SailActivityUtilsKt.startLegacyEditPendingFormActivity(offlineForm.getFormTitle(), offlineForm.getFormUuid(),
        this, true);
    }
  }

  @Override
  public void onTaskFormAccepted(String taskId, boolean success) {
    taskIdBeingRetrieved = null;
    hideLoadingDialog();
    if (success) {
      Toast.makeText(this, R.string.accept_task_toast, Toast.LENGTH_SHORT).show();
    } else {
      // Task could not be accepted
      showErrorDialog(getString(R.string.task_not_available_title), getString(R.string.task_deleted_or_accepted));
    }
    // The visible task list is refreshed only when no error dialog is showing.
    Fragment visibleFragment = getCurrentVisibleTabFragment();
    if (!isErrorDialogShowing() && visibleFragment instanceof TasksFeedListFragment) {
      TasksFeedListFragment fragment = (TasksFeedListFragment) visibleFragment;
      fragment.refresh();
    }
  }

  @Override
  public void onTaskApproved(String taskId) {
    // Forwards the approval to the task list when it is the visible tab; otherwise nothing
    // happens.
    final Fragment visibleTabFragment = getCurrentVisibleTabFragment();
    if (visibleTabFragment instanceof TasksFeedListFragment) {
      TasksFeedListFragment fragment = (TasksFeedListFragment) visibleTabFragment;
      fragment.onTaskApproved(taskId);
    }
  }

  @Override
  public void onTaskApproveException(Exception e) {
    taskIdBeingRetrieved = null;
    final Fragment visibleTabFragment = getCurrentVisibleTabFragment();
    // Example: a 404 while the task list is visible shows the not-available dialog; the same 404
    // with another tab visible goes to the generic server error handling.
    if (Throwables2.isStatusCode(e, HttpStatus.GONE, HttpStatus.NOT_FOUND, HttpStatus.INTERNAL_SERVER_ERROR) && visibleTabFragment instanceof TasksFeedListFragment) {
      showErrorDialog(getString(R.string.task_not_available_title), getString(R.string.task_deleted_or_accepted));
    } else {
      handleServerError(e);
    }
  }

  @Override
  public void onCancelDialog() {
    // no op
  }

  @Override
  public void onAcceptDialogYes(Uri taskUri, String taskId, boolean showDeclineButton) {
    // The id is recorded and the dialog shown before accepting, so the task callbacks can clear
    // both when the form arrives.
    this.taskIdBeingRetrieved = taskId;
    showLoadingDialog();
    taskManager.acceptAndDisplayTaskForm(taskId, taskUri);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Values are written before hideLoadingDialog resets the visible flag; reversing the order
    // would save false and the dialog would not come back after recreation.
    outState.putParcelable(BUNDLE_KEY_INTENT_DATA, intentData);
    outState.putString(BUNDLE_KEY_DOWNLOAD_URI, downloadUri);
    outState.putString(BUNDLE_KEY_DOWNLOAD_EXTENSION, downloadExtension);
    outState.putString(BUNDLE_KEY_TASK_RETRIEVED, taskIdBeingRetrieved);
    outState.putBoolean(BUNDLE_KEY_LOADING_DIALOG_VISIBLE, isLoadingDialogVisible);
    hideLoadingDialog();
  }

  /**
   * Handles the result of resolving a navigation intent into a link.
   */
  class LinkHandlingCallback implements SimpleTaskCallback<NavigationResult> {
    @Override
    public void onTaskException(Exception e) {
      // An authorization failure goes to the shared server error handling; any other failure
      // treats the address as unresolved, which may open it in the browser or close the activity.
      if (Throwables2.isStatusCode(e, HttpStatus.UNAUTHORIZED)) {
        handleServerError(e);
      } else {
        // The intent could not be resolved
        onUnresolvedIntent(intentData);
      }
    }

    @Override
    public void onTaskFinally(InjectingAsyncTask<?> task) {
      // Removes the finished task from the holder on success and failure alike.
      getTaskHolder().completeTask(task);
    }

    @Override
    public void onTaskSuccess(NavigationResult result) {
      AbstractCdt cdt = result.getCdt();
      // Tempo actions open their form straight from the result. A SafeLink is cached under the
      // address before dispatch, so a later lookup for the same address finds it and opens the
      // browser without asking the server again.
      if (cdt instanceof TempoActionLink) {
        handleAction(result, reactFeatures.isModernUiEnabled());
      } else {
        if (cdt instanceof SafeLink) {
          safeLinkMap.put(intentData, (SafeLink) cdt);
        }
        onResolvedIntent(intentData, cdt);
      }
    }
  }

  void startAction(Uri startFormUrl, Uri startFormInitUrl, String actionName,
    final String shareableLink) {
    // Runs the start form load with the working message; the callback takes its addresses and name
    // from the task, plus the shareable link captured here.
    final LoadStartFormTask task = new LoadStartFormTask(startFormUrl, startFormInitUrl,
      actionName,
      false, this, R.string.working, reactFeatures.isModernUiEnabled());
    TaskHolder.TaskInstance<FormService.ActionFormRetrievalResult, LoadStartFormTask, AbstractLinkHandlingActivity> taskInstance = new TaskHolder.TaskInstance<FormService.ActionFormRetrievalResult, LoadStartFormTask, AbstractLinkHandlingActivity>(
      task) {
      @Override
      protected SimpleTaskCallback<FormService.ActionFormRetrievalResult> getTaskCallback(
        AbstractLinkHandlingActivity abstractLinkHandlingActivity) {
        return abstractLinkHandlingActivity
          .new LoadStartFormCallback(task.getStartFormGetUrl(),
          task.getStartFormSubmitUrl(), task.getActionName(),
          reactFeatures.isModernUiEnabled(), shareableLink);
      }
    };
    getTaskHolder().addTaskHolder(taskInstance, this);
    task.execute();
  }

  /** Asks the server whether the quick task at the address (a related action's) may be accepted, then opens it. */
  public void startRelatedQuickTask(Uri quickTaskUrl, String entryId, String entryName) {
    // The entry id is recorded as the task being retrieved and the dialog shown; the task manager
    // answers through the listener methods above.
    taskIdBeingRetrieved = entryId;
    showLoadingDialog();
    taskManager.getOpaqueTaskAcceptanceStatus(quickTaskUrl);
  }

  public String getActionName() {
    return actionName;
  }

  /**
   * Carries the addresses, name, UI mode and shareable link of one start form request into its
   * result handling.
   */
  private class LoadStartFormCallback implements
    SimpleTaskCallback<FormService.ActionFormRetrievalResult> {

    private final Uri startFormGetUrl;
    private final Uri startFormSubmitUrl;
    private final String actionName;
    private final boolean useReact;
    private final String shareableLink;

    private LoadStartFormCallback(Uri startFormGetUrl,
      Uri startFormSubmitUrl, String actionName, boolean useReact, String shareableLink) {
      this.startFormGetUrl = startFormGetUrl;
      this.startFormSubmitUrl = startFormSubmitUrl;
      this.actionName = actionName;
      this.useReact = useReact;
      this.shareableLink = shareableLink;
    }

    @Override
    public void onTaskException(Exception e) {
      handleFormLoadingServerError(e, true);
    }

    @Override
    public void onTaskFinally(InjectingAsyncTask<?> injectingAsyncTask) {
      getTaskHolder().completeTask(injectingAsyncTask);
    }

    @Override
    public void onTaskSuccess(FormService.ActionFormRetrievalResult actionFormRetrievalResult) {
      // actionStarted runs only when the result has no form; the result is processed either way
      // and the task list marked for refresh.
      if (!actionFormRetrievalResult.getFormResult().hasForm()) {
        actionStarted();
      }
      SailActivityUtilsKt
        .processStartFormResult(actionFormRetrievalResult, startFormGetUrl,
          startFormSubmitUrl, actionName, AbstractLinkHandlingActivity.this, useReact,
          null, shareableLink, FormType.TEMPO_ACTION);
      session.markTasksRefreshNeeded();
    }
  }

  /**
   * Utility method for validating the links to display in the UI. Returns the link if it carries the
   * data needed to open it, otherwise null.
   */
  public static LinkKind getValidLink(LinkKind link) {
    // Returns null when the field a link type needs to open is missing, as for a ProcessTaskLink
    // with no component id; types not listed, and a null argument, pass through unchanged.
    if (link instanceof SafeLink) {
      return (((SafeLink) link).getComponentId() == null) ? null : link;
    } else if (link instanceof ProcessTaskLink) {
      return (((ProcessTaskLink) link).getComponentId() == null) ? null : link;
    } else if (link instanceof RecordLink) {
      return (((RecordLink) link).getRecordRef() == null) ? null : link;
    } else if (link instanceof TempoNewsEntryLink) {
      return (((TempoNewsEntryLink) link).getEntry() == null) ? null : link;
    } else if (link instanceof DocumentDownloadLink) {
      return (((DocumentDownloadLink) link).getDocument() == null) ? null : link;
    } else if (link instanceof DynamicLink) {
      return (((DynamicLink) link).getComponentId() == null) ? null : link;
    } else if (link instanceof TempoSocialTaskLink) {
      return (((TempoSocialTaskLink) link).getId() == null) ? null : link;
    } else if (link instanceof TempoRecordTypeLink) {
      return (((TempoRecordTypeLink) link).getUrlstub() == null) ? null : link;
    } else if (link instanceof TempoActionLink) {
      return (((TempoActionLink) link)
        .getForeignAttributes().get(TempoActionLinkTemplate.OPAQUE_ACTION_ID) == null)
        ? null : link;
    } else if (link instanceof TempoReportLink) {
      return (((TempoReportLink) link).getUrlstub() == null) ? null : link;
    } else {
      return link;
    }
  }

  public static void showInvalidLinkMessage(Context context) {
    // A null context shows nothing.
    if (context != null) {
      Toast.makeText(context, R.string.link_cannot_be_opened, Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * CreateAlertDialog to notify user that offline feature is disabled and offline entities will be lost.
   * If offline features are available then no alert is created.
   *
   * @param context The context to create the alert dialog window
   */
  protected void showAlertIfOfflineDisabled(Context context) {
    // The alert appears only when offline use is unsupported for this client version and the cache
    // still holds offline actions or tasks; its positive button opens error details with the
    // unsupported-error request code.
    if (!session.isClientVersionCompatibleForOffline()) {
      // Check if there are actions and tasks in the Cache that are pending to be uploaded
      CacheController cacheController = cacheControllerProvider.get(accounts.getCurrentAccount());

      if (!cacheController.getCachedOfflineActions().isEmpty()
        || !cacheController.getCachedOfflineTasks().isEmpty()) {
        //Create alert dialog to notify user that offline feature is disabled and offline entities will be lost
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.offline_features_unavailable_title)
          .setMessage(R.string.offline_features_unavailable_message)
          .setNegativeButton(R.string.dismiss, (dialog, id) -> dialog.dismiss())
          .setPositiveButton(R.string.error_details_title, (dialog, id) -> startActivityForResult(
            intentProvider
              .createErrorDetailsIntent(context, Utils.offlineUnsupportedErrorSummary(context, sessionManager), null),
            ErrorDetailsComposeActivity.UNSUPPORTED_ERROR));

        alertDialogBuilder.show();
      }
    }
  }

  /**
   * Hook called when a start form result has no form; empty here, for subclasses to override.
   */
  protected void actionStarted() {
  }

  /**
   * Fetches the SAIL interface at the address and shows it in a new CustomInterfaceFragment in the
   * container; a failure shows the server's error.
   */
  protected void showSailUi(Uri uiUri, final int containerId) {
    final LoadUiTask task = new LoadUiTask(this, uiUri);
    // showingServerErrors wraps the success handler so a failed load shows the server error; on
    // success the JSON becomes a dynamic interface built with the session's templates, type
    // service and the device attributes, then goes to the other overload.
    task.attachCallback(showingServerErrors(json -> showSailUi(FieldContainerWrapper.create(json,
        new ComponentCreatorFactory(), session.getUriTemplateProvider(), session.getTypeService(),
        ((TalsatraApplication) getApplication()).getApplicationComponent().getDeviceAttributes()).getDynamicUi(),
        containerId)));
    task.execute();
  }

  /** Shows the SAIL interface in a new CustomInterfaceFragment in the container. */
  protected void showSailUi(final DynamicUserInterface ui, final int containerId) {
    final CustomInterfaceFragment fragment = new CustomInterfaceFragment();
    // commitNow runs the replacement synchronously, so the fragment is attached before its helper
    // and container are set below.
    getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    final ComponentActivityHolder<AbstractLinkHandlingActivity> holder =
        new ComponentActivityHolder<>(AbstractLinkHandlingActivity.this);
    fragment.setFieldHelper(new FieldHelper<AbstractLinkHandlingActivity>() {
      @Override
      public AbstractLinkHandlingActivity getActivity() {
        return AbstractLinkHandlingActivity.this;
      }

      @Override
      public ComponentCreator getFieldForId(String id) {
        // Linear search over the interface's components; the first matching id wins and an unknown
        // id gives null.
        for (ComponentCreator component : ui.getComponents()) {
          if (id.equals(component.getId())) {
            return component;
          }
        }
        return null;
      }

      @Override
      public ComponentActivityHolder<AbstractLinkHandlingActivity> getTaskHolder() {
        return holder;
      }
    });
    // The container is set last, after the helper, together with a reevaluation engine for this
    // interface.
    fragment.setFieldContainer(ui, new ReevaluationEngine(ui, null));
  }
}
