/*
 * Hosts a React Native root view that renders a server-driven UI and connects it to the Android
 * fragment, menu, network and location machinery. The UI config arrives either from the view model
 * (action/task forms and pending forms) or from a loader (reports and record lists). Both paths
 * end in startApplication, which builds the initial props bundle (HTTP headers, branding, i18n,
 * offline form data, payload) and mounts the root view into the container. Menu state (visible
 * actions, record actions, filters, share link) is pushed in through the update methods and read
 * when the options menu is created or prepared. Connectivity reaches the React side as a device
 * event, both when the React context initializes and on each offline-state change. onCreate must
 * run before startApplication, and a view must exist, because startApplication uses the view
 * model, the container and the root view.
 */
package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.LocationModuleProvider;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.AndroidProcessDeathException;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.RecordListAction;
import com.talsatra.android.model.reports.ReportDetailsFeed;
import com.talsatra.android.react.modules.FormActionManager;
import com.talsatra.android.react.modules.GeolocationModule;
import com.talsatra.android.react.modules.ReactFormActionsModule;
import com.talsatra.android.react.modules.ReactReevaluationRequest;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.ReactActivityTracker;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.android.service.httpclient.Features;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.text.style.CustomTypefaceSpan;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.FormType;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.LocationConsumer;
import com.talsatra.android.ui.LocationModule;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.SailContainerData;
import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.ui.tasks.framework.SafeLoaderCallbacks;
import com.talsatra.android.ui.viewmodels.ReactSailFragmentViewModel;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.TimeZoneProvider;
import com.talsatra.uri.UriTemplate;
import com.talsatra.uri.UriTemplateKey;
import com.torneno.type.json.net.UriTemplateLinksUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.google.common.collect.Lists;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Cookie;

import timber.log.Timber;

public class ReactSailFragment extends Fragment implements GeolocationModule.GeolocationHandler {

  /**
   * These strings become prop names in the bundle handed to startReactApplication, so changing one
   * changes what the React component receives.
   */
  private static final String REACT_BUNDLE_PROP_ADDITIONAL_HEADERS = "additionalHttpHeaders";
  private static final String REACT_BUNDLE_PROP_BRANDING = "branding";
  private static final String REACT_BUNDLE_PROP_I18NINFO = "i18nInfo";
  private static final String REACT_BUNDLE_PROP_CONNECTION_AVAILABLE = "connectionAvailable";
  private static final String REACT_BUNDLE_PROP_OFFLINE_FORM_DATA = "offlineFormData";
  private static final String REACT_BUNDLE_PROP_OFFLINE_ENABLED = "offlineEnabled";
  /**
   * Keys under which the inline error title and message are written in onSaveInstanceState and
   * read back in onCreateView.
   */
  private static final String BUNDLE_KEY_ERROR_TITLE = "errorTitle";
  private static final String BUNDLE_KEY_ERROR_MESSAGE = "errorMessage";
  private static final String REACT_PROP_KEY = "key";
  private static final String REACT_PROP_HEADER_PAYLOAD = "headerPayload";
  private static final String REACT_PROP_CONTEXT_URL = "contextUrl";
  private static final String REACT_PROP_SERVER_FEATURES = "serverFeatures";
  private static final String REACT_PROP_URL = "url";
  private static final String REACT_PROP_MAX_FILE_SIZE = "maxFileSize";
  private static final String REACT_PROP_URI_TEMPLATES = "cachedUriTemplates";
  private static final String REACT_PROP_SHOW_DIAGNOSTICS = "showDiagnostics";
  private static final String REACT_PROP_LOCALE = "locale";
  private static final String REACT_PROP_TIMEZONE_ID = "timezoneId";
  private static final String REACT_PROP_DECIMAL_SEPARATOR = "decimalSeparator";
  private static final String REACT_PROP_GROUPING_SEPARATOR = "groupingSeparator";
  private static final String REACT_PROP_IS_RECORD_HEADER_FIXED = "isRecordHeaderFixed";
  private static final String REACT_PROP_IS_RECORD_VIEW = "isRecordView";
  private static final String REACT_PROP_IS_ACTION = "isAction";
  private static final String REACT_PROP_IS_ACTION_OR_TASK_FORM = "isActionOrTaskForm";
  private static final String REACT_PROP_FILE_PATH_MAP = "filePathMap";
  private static final String REACT_PROP_DYNAMIC_OFFLINE_ENABLED = "dynamicOfflineEnabled";
  private static final String REACT_PROP_OFFLINE_SAVE_REQUESTS = "saveRequests";
  private static final String REACT_PROP_OFFLINE_NEXT_SAVE_REQUEST_INDEX = "nextSaveRequestId";
  private static final String REACT_PROP_OFFLINE_FORM_FILE_UPLOAD_STATE =
      "fileUploadMiddlewareState";
  private static final String REACT_PROP_OFFLINE_FORM_ID = "platformFormId";
  private static final String REACT_PROP_OFFLINE_FORM_IS_EDITED = "formIsEdited";
  private static final String REACT_PROP_OFFLINE_FORM_PENDING_SUBMISSION =
      "formIsPendingSubmission";
  private static final String REACT_PROP_OFFLINE_IRREVOCABLY_FAILED = "irrevocablyFailed";
  private static final String REACT_PROP_FORM_TYPE = "formType";
  private static final String REACT_PROP_PAYLOAD = "payload";
  private static final String REACT_PROP_PULL_TO_REFRESH_ENABLED = "pullToRefreshEnabled";
  /**
   * Keys into the fragment arguments bundle written by newInstance and read by the getters;
   * "PENDING_SUBMISSION" and "FORM_OFFLINE_ENABLED" are written and read as bare literals, so both
   * sides must stay identical.
   */
  private static final String BUNDLE_KEY_FORM_TYPE = "form_type";
  private static final String BUNDLE_KEY_REACT_TYPE = "BUNDLE_KEY_REACT_TYPE";
  private static final String BUNDLE_KEY_SHAREABLE_LINK = "shareableLink";
  private static final String BUNDLE_KEY_URI = "uri";
  private static final String BUNDLE_KEY_PULL_TO_REFRESH_ENABLED = "pullToRefreshEnabled";
  private static final String BUNDLE_KEY_IS_SITE = "isSite";
  private static final String BUNDLE_KEY_IS_ACTION = "isAction";
  private static final String BUNDLE_KEY_IS_TASK = "isTask";
  private static final String BUNDLE_KEY_OFFLINE_FORM_UUID = "offlineFormUuid";
  /**
   * Same text as BUNDLE_KEY_IS_SITE, but this one names a React prop, while the other is an
   * arguments key.
   */
  private static final String REACT_PROP_IS_SITE = "isSite";
  private static final String BUNDLE_KEY_FORM_RECOVERED = "formRecovered";
  /**
   * One cookie string per cookie for the WebView CookieManager, for example name "sid", value
   * "abc" and path "/" give "sid=abc; Path=/;".
   */
  private static final String COOKIE_STRING_FORMAT = "%s=%s; Path=%s;";
  private static final String CUSTOM_TYPEFACE_FAMILY = "customTypefaceFamily";
  /**
   * Event name and payload key used by emitNetworkConnectionEvent for the connectivity device
   * event.
   */
  private static final String NETWORK_CONNECTION_LISTENER_EVENT = "networkconnectionlistener";
  private static final String NETWORK_CONNECTION_CHANGED_KEY = "networkConnectionAvailable";
  /**
   * Registered React component name passed to startReactApplication through getMainComponentName.
   */
  private static final String SAIL_CLIENT_COMPONENT = "SailClient";

  /**
   * None of the injected fields is assigned in this class, so injection must be done before
   * onCreate, which already uses reactInstanceManager, locationModuleProvider, viewModelFactory
   * and deviceStatusRepository.
   */
  @Inject
  FormService formService;
  @Inject
  DeviceAttributes deviceAttributes;
  /**
   * Applies visibleActions to the menu in onPrepareOptionsMenu and gets the first chance to handle
   * a tapped menu item.
   */
  @Inject
  FormActionManager menuItemManager;
  @Inject
  DeviceStatusRepository deviceStatusRepository;
  @Inject
  SailService sailService;
  @Inject
  SessionManager session;
  @Inject
  AnalyticsService analyticsService;
  @Inject
  TalsatraPreferences preferences;
  @Inject
  AccountsProvider accountProvider;
  @Inject
  ReactInstanceManager reactInstanceManager;
  @Inject
  IntentProvider intentProvider;
  @Inject
  ReactActivityTracker activityTracker;
  @Inject
  LocationModuleProvider locationModuleProvider;
  @Inject
  OfflineFormManagerFactory offlineFormManagerFactory;
  @Inject
  OfflineEvaluatorController offlineEvaluatorController;
  @Inject
  LocaleProvider localeProvider;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  ClientFeatures clientFeatures;

  /**
   * Handed to menuItemManager each time the menu is prepared; replaced only by non-null maps and
   * reset to empty on restart.
   */
  private Map<String, String> visibleActions = Collections.emptyMap();
  /**
   * Only the first entry becomes a menu item in onCreateOptionsMenu.
   */
  private List<RecordListAction> actions = Collections.emptyList();
  /**
   * Facets for the legacy filters screen; an empty list hides the filters item unless the modern
   * layout is enabled.
   */
  private List<Facet> userFilters = Collections.emptyList();
  /**
   * Matches local broadcasts with action "INDICATOR_INTENT"; networkActivityReceiver reads their
   * "showIndicator" extra.
   */
  private IntentFilter networkActivityIntentFilter = new IntentFilter("INDICATOR_INTENT");
  // Number of filters applied in the React record layout, shown on the filters badge.
  private int appliedFiltersCount = 0;
  /**
   * Chooses between the React-side filters layout and the legacy filters activity, and which count
   * the badge shows.
   */
  private boolean shouldDisplayFiltersLayout = false;

  /**
   * Holds the offline-state subscription made in onCreate; cleared in onDestroy.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Survives view recreation because the instance is retained, so onCreateView can re-add an
   * already started root view instead of restarting the React app; replaced by a fresh, unstarted
   * view in clearReactViews.
   */
  private ReactRootView reactRootView;
  /**
   * Built on a share tap while a link is set; otherwise the value from an earlier tap is reused.
   */
  private Intent shareLinkIntent;
  private String shareableLink;
  /**
   * Set by networkActivityReceiver and read in onPrepareOptionsMenu to show the reevaluate
   * progress item.
   */
  private boolean showActivityIndicator;
  /**
   * Stays null until onCreateOptionsMenu runs, so updateShareableLink checks it before changing
   * visibility.
   */
  private MenuItem shareItem = null;
  private LocationModule locationModule;
  /**
   * lastLocation and lastReason are set together: a new location clears the reason and a disabling
   * event clears the location, so getLocation reports whichever was seen last.
   */
  private Location lastLocation;
  private LocationModule.LocationListener.ErrorReason lastReason;
  /**
   * The error text is saved in onSaveInstanceState so the inline error can be shown again after
   * recreation; clearReactViews resets both fields.
   */
  private String errorMessage;
  private String errorTitle;
  private RelativeLayout errorView;
  /**
   * Inflated in onCreateView and set to null in onDestroyView, so startApplication and
   * showInlineError need a live view.
   */
  private ViewGroup mainContainer;
  private ReactSailFragmentViewModel viewModel;

  /**
   * Callbacks for the loader started by fetchFormUi(): success starts the React app with the
   * loaded data and failure goes to the hosting activity's server-error handler.
   */
  private SafeLoaderCallbacks<SailContainerData> loadUiCallback =
      new SafeLoaderCallbacks<SailContainerData>() {
        @Override
        public void onLoadFailure(Exception e, Loader<?> loader) {
          ((BaseTalsatraActivity) getActivity()).handleServerError(e);
        }

        @Override
        public void onLoadSuccess(SailContainerData data, Loader<?> loader) {
          onUiRetrieved(data);
        }

        @Override
        public void onLoadFinally(Loader<?> loader) {
          // Destroying the finished loader means the next initLoader with the same id builds a new
          // loader, instead of handing back the existing one and its cached result.
          getLoaderManager().destroyLoader(loader.getId());
        }

        @Override
        public Loader<SafeLoaderResult<SailContainerData>> onCreateLoader(
            int loaderId, Bundle args) {
          // The args bundle is whatever was passed to initLoader, which fetchFormUi() takes from
          // the fragment arguments.
          ReactType reactType = (ReactType) args.getSerializable(BUNDLE_KEY_REACT_TYPE);
          if (reactType == null) {
            return null;
          }
          Uri sailUri = args.getParcelable(BUNDLE_KEY_URI);
          // Only REPORT and RECORD_LIST have loaders here; action/task and pending forms go
          // through the view model, and onCreate does not fetch record views or site pages.
          switch (reactType) {
            case REPORT:
              return new ReportLoader(getActivity(), sailUri, sailService);
            case RECORD_LIST:
              return new RecordListLoader(getActivity(), sailUri, sailService);
          }
          return null;
        }
      };
  /**
   * Each time the React context is initialized, it is sent the current connectivity, so the React
   * side starts with the right state before any change event; registered in onCreate and removed
   * in clearReactViews and onDestroy.
   */
  private final ReactInstanceManager.ReactInstanceEventListener reactInstanceEventListener =
      context -> {
        emitNetworkConnectionEvent(!deviceStatusRepository.getOffline(), context);
      };

  /**
   * False for forms pending submission, for tasks and when there are no arguments; otherwise the
   * stored flag, which defaults to true. For example, a task created with pullToRefreshEnabled
   * true still gives false.
   */
  public boolean pullToRefreshEnabled() {
    return !isFormPendingSubmission() && !isTask() && getArguments() != null && getArguments()
        .getBoolean(BUNDLE_KEY_PULL_TO_REFRESH_ENABLED, true);
  }

  /**
   * False with no arguments, true when the arguments lack the key; newInstance always writes it.
   */
  public boolean isSite() {
    final Bundle args = getArguments();
    return args != null && args.getBoolean(BUNDLE_KEY_IS_SITE, true);
  }

  /**
   * Same defaults as isSite; startApplication falls back to this value for action/task forms when
   * the caller passes false.
   */
  public boolean isAction() {
    final Bundle args = getArguments();
    return args != null && args.getBoolean(BUNDLE_KEY_IS_ACTION, true);
  }

  /**
   * Defaults to false, unlike isSite and isAction.
   */
  public boolean isTask() {
    final Bundle args = getArguments();
    return args != null && args.getBoolean(BUNDLE_KEY_IS_TASK, false);
  }

  /**
   * The FormType enum name stored by newInstance, or null when no type was passed.
   */
  @Nullable
  public String formType() {
    final Bundle args = getArguments();
    return args != null ? args.getString(BUNDLE_KEY_FORM_TYPE) : null;
  }

  @Nullable
  private String getOfflineFormUuid() {
    final Bundle args = getArguments();
    return args != null ? args.getString(BUNDLE_KEY_OFFLINE_FORM_UUID) : null;
  }

  /**
   * newInstance writes this flag only alongside an offline form uuid, so without one it reads
   * false.
   */
  private boolean isFormPendingSubmission() {
    final Bundle args = getArguments();
    return args != null && args.getBoolean("PENDING_SUBMISSION", false);
  }

  /**
   * Holds the offlineEnabledForFolder argument of newInstance.
   */
  private boolean isOfflineEnabled() {
    final Bundle args = getArguments();
    return args != null && args.getBoolean("FORM_OFFLINE_ENABLED", false);
  }

  /**
   * Overload with no header payload and a non-fixed header.
   */
  public void startApplication(String reactUrl, String payload, ReactType reactType,
      String fileUploadState, List<ReactReevaluationRequest> list,
      String formPendingSubmissionUuid, boolean isAction) {
    startApplication(reactUrl, payload, null, false, reactType, fileUploadState, list,
        formPendingSubmissionUuid, isAction);
  }

  /**
   * Needs a started-free reactRootView and a non-null mainContainer; to run again, call
   * clearReactViews first, as restartApplicationWithPendingReevaluations does.
   */
  public void startApplication(String reactUrl, String payload, String headerPayload,
      boolean fixedHeader, ReactType reactType, String fileUploadState,
      List<ReactReevaluationRequest> list, String formPendingSubmissionUuid, boolean isAction) {
    activityTracker.increment();
    String acceptLanguageLocale =
        HttpUtils.getAcceptLanguageLocale(localeProvider.appLocaleKey());
    // A uuid passed by the caller wins over the one in the arguments, so a restart with a pending
    // submission uuid targets that form.
    String offlineFormUuid =
        formPendingSubmissionUuid != null ? formPendingSubmissionUuid : getOfflineFormUuid();
    Boolean hasOfflineForm = offlineFormUuid != null;
    // The same flag goes into the headers, a top-level prop and, through getOfflineBundle, the
    // file path map.
    Boolean dynamicOfflineEnabled = offlineEvaluatorController.isOfflineEvaluatorAvailableForForm(
        offlineFormUuid);

    Bundle initialProps = new Bundle();
    initialProps.putString(REACT_PROP_KEY, "react-native-sail-client");
    // Headers the React side sends with its HTTP requests, built with the app's locale in
    // Accept-Language form.
    initialProps.putBundle(REACT_BUNDLE_PROP_ADDITIONAL_HEADERS,
        getHeaderBundle(acceptLanguageLocale, hasOfflineForm, dynamicOfflineEnabled,
            requireContext()));
    initialProps.putString(REACT_PROP_URL, reactUrl);
    initialProps.putBoolean(REACT_PROP_IS_RECORD_VIEW, reactType == ReactType.RECORD_VIEW);
    initialProps.putString(REACT_PROP_HEADER_PAYLOAD, headerPayload);
    initialProps.putBoolean(REACT_PROP_IS_RECORD_HEADER_FIXED, fixedHeader);
    initialProps.putBoolean(REACT_PROP_SHOW_DIAGNOSTICS, preferences.isPerformanceMonitorEnabled());
    initialProps.putInt(REACT_PROP_MAX_FILE_SIZE, session.getMaxFileSize());
    initialProps.putBoolean(REACT_PROP_PULL_TO_REFRESH_ENABLED, pullToRefreshEnabled());
    initialProps.putBoolean(REACT_PROP_IS_SITE, isSite());
    initialProps.putBoolean(REACT_PROP_IS_ACTION_OR_TASK_FORM,
        reactType == ReactType.ACTION_OR_TASK);
    // When the caller passes false for an action/task form, the argument value is used instead.
    // For example, onUiRetrieved passes false; with arguments lacking the key, isAction() gives
    // true and so does the prop.
    isAction =
        !isAction && reactType == ReactType.ACTION_OR_TASK ? isAction() : isAction;
    String formType = formType();
    if (formType != null) {
      initialProps.putString(REACT_PROP_FORM_TYPE, formType);
    }
    initialProps.putBoolean(REACT_PROP_IS_ACTION, isAction);
    // All known URI templates flattened into one comma-separated string.
    initialProps.putString(REACT_PROP_URI_TEMPLATES,
        buildUriTemplateString(session.getUriTemplateProvider().getUriTemplates()));

    // Bitmask sent as hex: with multipart CSRF headers supported the prop is "1", otherwise "0".
    ReactServerFeatures reactServerFeatures = new ReactServerFeatures();
    if (session.isMultipartCsrfHeaderSupported()) {
      reactServerFeatures.multipartCsrfAsHeader();
    }
    initialProps.putString(REACT_PROP_SERVER_FEATURES, reactServerFeatures.toString());

    Account currentAccount = accountProvider.getCurrentAccount();
    if (currentAccount != null) {
      initialProps.putString(REACT_PROP_CONTEXT_URL,
          currentAccount.getServerWithContext().toString().replaceAll("/$", ""));
    }

    TalsatraApplication app =
        (TalsatraApplication) requireContext().getApplicationContext();
    Branding branding = app.getBranding();
    initialProps.putBundle(REACT_BUNDLE_PROP_BRANDING, branding.toBundle());
    initialProps.putBundle(REACT_BUNDLE_PROP_I18NINFO, getI18nBundle(app, acceptLanguageLocale));
    initialProps.putBoolean(REACT_PROP_DYNAMIC_OFFLINE_ENABLED, dynamicOfflineEnabled);

    // Written only when true, so the prop is absent rather than false otherwise; it needs offline
    // support in the session and either the folder flag or an offline form.
    if (session.isOfflineEnabled() && (isOfflineEnabled() || offlineFormUuid != null)) {
      initialProps.putBoolean(REACT_BUNDLE_PROP_OFFLINE_ENABLED, true);
    }

    // With an offline form, the offline state bundle is added and the payload is trimmed to what
    // rendering needs; without one, the payload is passed unchanged.
    if (offlineFormUuid != null) {
      initialProps.putBundle(REACT_BUNDLE_PROP_OFFLINE_FORM_DATA,
          getOfflineBundle(offlineFormUuid, list, fileUploadState, dynamicOfflineEnabled));
      // Strip data the RN form renderer does not need from the UI config
      String uiConfig =
          OfflineEvaluatorController.Companion.optimizeUiConfigForRendering(payload);
      initialProps.putString(REACT_PROP_PAYLOAD, uiConfig);
    } else {
      initialProps.putString(REACT_PROP_PAYLOAD, payload);
    }
    // Connectivity at start time; later changes arrive through emitNetworkConnectionEvent.
    initialProps.putBoolean(REACT_BUNDLE_PROP_CONNECTION_AVAILABLE,
        !deviceStatusRepository.getOffline());
    initialProps.putString(CUSTOM_TYPEFACE_FAMILY, session.getCustomTypefaceFamily());

    // Starts the app before attaching it; the root view must have no parent, which clearReactViews
    // and onDestroyView ensure by removing it.
    reactRootView.startReactApplication(reactInstanceManager, getMainComponentName(),
        initialProps);
    mainContainer.addView(reactRootView);
  }

  /**
   * Emits one boolean to the React side. For example, going offline sends
   * networkConnectionAvailable false under "networkconnectionlistener".
   */
  private void emitNetworkConnectionEvent(boolean isAvailable, ReactContext context) {
    WritableMap params = Arguments.createMap();
    params.putBoolean(NETWORK_CONNECTION_CHANGED_KEY, isAvailable);
    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(NETWORK_CONNECTION_LISTENER_EVENT, params);
  }

  /**
   * Holds six entries when context is non-null and five otherwise; the constructor size is only a
   * capacity hint. putBoolean unboxes dynamicOfflineEnabled, so it must not be null.
   */
  @VisibleForTesting
  Bundle getHeaderBundle(String localeStr, Boolean hasOfflineForm,
      Boolean dynamicOfflineEnabled, Context context) {
    // One builder produces both the basic and the extended feature headers, so the two always come
    // from the same state.
    Features.Builder featureBuilder =
        HttpUtils.getReactDefaultFeatures(session, preferences, hasOfflineForm);
    Bundle headerBundle = new Bundle(6);
    headerBundle.putString("User-Agent", HttpUtils.getUserAgent(deviceAttributes.isLargeDevice()));
    headerBundle.putString("Accept-Language", localeStr);
    headerBundle.putString("X-Talsatra-Features",
        featureBuilder.build());
    headerBundle.putString("X-Talsatra-Features-Extended",
        featureBuilder.buildExtended());
    // The app id header is left out when there is no context.
    if (context != null) {
      headerBundle.putString("X-Talsatra-Mobile-App-Id", context.getPackageName());
    }
    headerBundle.putBoolean("X-Talsatra-Dynamic-Offline-Submission", dynamicOfflineEnabled);
    return headerBundle;
  }

  /**
   * Time zone, locale and number separators for the React side. Separators come from the
   * default-locale DecimalFormat, so a German default locale gives "," as the decimal separator
   * and "." for grouping.
   */
  private Bundle getI18nBundle(TalsatraApplication app, String acceptLanguageLocale) {
    Bundle i18nInfo = new Bundle();
    i18nInfo.putString(REACT_PROP_TIMEZONE_ID, TimeZoneProvider.getDeviceTimeZone().getID());
    i18nInfo.putString(REACT_PROP_LOCALE, acceptLanguageLocale);
    DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
    DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
    i18nInfo.putString(REACT_PROP_DECIMAL_SEPARATOR,
        String.valueOf(decimalFormatSymbols.getDecimalSeparator()));
    i18nInfo.putString(REACT_PROP_GROUPING_SEPARATOR,
        String.valueOf(decimalFormatSymbols.getGroupingSeparator()));
    return i18nInfo;
  }

  /**
   * Without a stored offline form, the identity and status fields are skipped but the upload state
   * and pending requests are still added.
   */
  private Bundle getOfflineBundle(String uuid,
      List<ReactReevaluationRequest> pendingReevaluationRequestList, String fileUploadState,
      Boolean dynamicOfflineEnabled) {
    Bundle offlineBundle = new Bundle();
    OfflineForm offlineForm = offlineFormManagerFactory.get(uuid).getOfflineForm();
    if (offlineForm != null) {
      offlineBundle.putString(REACT_PROP_OFFLINE_FORM_ID, uuid);
      offlineBundle.putBoolean(REACT_PROP_OFFLINE_FORM_PENDING_SUBMISSION,
          isFormPendingSubmission());
      // A recovered form counts as edited even when the stored form is not marked edited.
      offlineBundle.putBoolean(REACT_PROP_OFFLINE_FORM_IS_EDITED,
          viewModel.wasFormRecovered() || offlineForm.isFormEdited());
      offlineBundle.putBoolean(REACT_PROP_OFFLINE_IRREVOCABLY_FAILED,
          offlineForm.getStatus() == OfflineForm.OfflineFormStatus.IRREVOCABLY_FAILED);
    }
    if (!Utils.isStringBlank(fileUploadState)) {
      offlineBundle.putString(REACT_PROP_OFFLINE_FORM_FILE_UPLOAD_STATE, fileUploadState);
    }
    // The next request index is one past the last request's index, so the list must be in index
    // order. For example, indices 3, 4, 7 give 8; the long is narrowed to int when stored.
    if (pendingReevaluationRequestList != null && !pendingReevaluationRequestList.isEmpty()) {
      int numRequests = pendingReevaluationRequestList.size();
      long nextRequestIndex =
          pendingReevaluationRequestList.get(numRequests - 1).getIndexValue() + 1;
      List<String> pendingReevaluationRequestStringList =
          Lists.newArrayListWithCapacity(numRequests);
      for (ReactReevaluationRequest request : pendingReevaluationRequestList) {
        pendingReevaluationRequestStringList.add(request.getReactValue());
      }
      if (dynamicOfflineEnabled) {
        Bundle filePathBundle = new Bundle();
        Map<Integer, Map<String, Object>> fileMetaDataMap =
            offlineEvaluatorController.getFileUploadMetadataFromRequests(
                pendingReevaluationRequestList);
        Set<Map.Entry<Integer, Map<String, Object>>> entrySet = fileMetaDataMap.entrySet();
        for (Map.Entry<Integer, Map<String, Object>> entry : entrySet) {
          filePathBundle.putString(String.valueOf(entry.getKey()),
              (String) entry.getValue().get("uri"));
        }
        offlineBundle.putBundle(REACT_PROP_FILE_PATH_MAP, filePathBundle);
      }
      // Copied into a new ArrayList because putStringArrayList takes an ArrayList.
      offlineBundle.putStringArrayList(REACT_PROP_OFFLINE_SAVE_REQUESTS,
          new ArrayList<>(pendingReevaluationRequestStringList));
      offlineBundle.putInt(REACT_PROP_OFFLINE_NEXT_SAVE_REQUEST_INDEX, (int) nextRequestIndex);
    }
    return offlineBundle;
  }

  /**
   * Restarts with no pending requests and as not recovered.
   */
  public void restartApplication(String reactUrl, String payload, ReactType reactType,
      String offlineFormUUid, boolean isAction) {
    restartApplicationWithPendingReevaluations(reactUrl, payload, reactType, offlineFormUUid,
        isAction, null, false);
  }

  /**
   * Resets every per-app piece of state (view model, menu actions, filters, badge, error, root
   * view) before starting again, so the previous form's menu and badge do not carry over.
   * clearReactViews must come first to supply a fresh, unstarted root view.
   */
  public void restartApplicationWithPendingReevaluations(String reactUrl, String payload,
      ReactType reactType, String offlineFormUUid, boolean isAction,
      List<ReactReevaluationRequest> pendingReevaluationRequestList, boolean startedFormRecovered) {
    viewModel.initialize(startedFormRecovered);
    visibleActions = Collections.emptyMap();
    actions = Collections.emptyList();
    userFilters = Collections.emptyList();
    appliedFiltersCount = 0;
    shouldDisplayFiltersLayout = false;
    clearReactViews();
    startApplication(reactUrl, payload, reactType, /* fileUploadState */ null,
        pendingReevaluationRequestList, offlineFormUUid, isAction);
  }

  /**
   * Clears the error, detaches and unmounts the current root view, unregisters the instance
   * listener and creates a new unstarted root view. It uses getContext, so it must run while the
   * fragment is attached.
   */
  public void clearReactViews() {
    errorTitle = null;
    errorMessage = null;
    if (errorView != null) {
      errorView.setVisibility(View.GONE);
    }
    if (mainContainer != null) {
      mainContainer.removeView(reactRootView);
    }
    if (reactRootView != null) {
      reactRootView.unmountReactApplication();
    }
    if (reactInstanceManager != null) {
      reactInstanceManager.removeReactInstanceEventListener(reactInstanceEventListener);
    }
    reactRootView = new ReactRootView(getContext());
  }

  /**
   * Null data is ignored. The title is updated only when hosted by ReactSailActivity, and isAction
   * is passed as false, so action/task forms take the argument value.
   */
  private void onUiRetrieved(SailContainerData data) {
    if (data == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (data.hasUiTitle() && activity instanceof ReactSailActivity) {
      ((ReactSailActivity) activity).updateTitle(data.getUiTitle());
    }
    startApplication(data.getUiConfigUrl(), data.getUi(), data.getReactType(),
        data.getFileUploadState(), data.getPendingReevaluationRequestList(),
        data.getOfflineFormUuid(), /* isAction */ false);
  }

  /**
   * Shortcut with no offline form, not pending, not offline for the folder, not a task, pull to
   * refresh on and not recovered; the Boolean parameters are unboxed, so null would throw.
   */
  public static ReactSailFragment newInstance(Uri sailUri, ReactType reactType,
      Boolean isAction, Boolean isSite, String shareableLink, FormType formType) {
    return newInstance(sailUri, reactType, null, shareableLink, false, false, isAction, false, isSite, true, formType, false);
  }

  /**
   * Every boolean is written to the arguments except the pending flag, which is stored only
   * together with an offline form uuid.
   */
  public static ReactSailFragment newInstance(Uri sailUri, ReactType reactType, @Nullable String offlineFormUuid,
      String shareableLink, boolean pendingSubmission, boolean offlineEnabledForFolder, boolean isAction,
      boolean isTask, boolean isSite, boolean pullToRefreshEnabled, FormType formType, boolean isRecovered) {
    ReactSailFragment f = new ReactSailFragment();
    Bundle args = new Bundle();
    args.putParcelable(BUNDLE_KEY_URI, sailUri);
    args.putSerializable(BUNDLE_KEY_REACT_TYPE, reactType);
    args.putBoolean("FORM_OFFLINE_ENABLED", offlineEnabledForFolder);
    args.putBoolean(BUNDLE_KEY_PULL_TO_REFRESH_ENABLED, pullToRefreshEnabled);
    args.putBoolean(BUNDLE_KEY_IS_SITE, isSite);
    args.putBoolean(BUNDLE_KEY_IS_ACTION, isAction);
    args.putBoolean(BUNDLE_KEY_IS_TASK, isTask);
    if (shareableLink != null) {
      args.putString(BUNDLE_KEY_SHAREABLE_LINK, shareableLink);
    }
    if (offlineFormUuid != null) {
      args.putString(BUNDLE_KEY_OFFLINE_FORM_UUID, offlineFormUuid);
      args.putBoolean("PENDING_SUBMISSION", pendingSubmission);
    }
    if (formType != null) {
      // Stored by enum name; formType() returns that name.
      args.putString(BUNDLE_KEY_FORM_TYPE, formType.name());
    }

    args.putBoolean(BUNDLE_KEY_FORM_RECOVERED, isRecovered);
    f.setArguments(args);
    // Retaining the instance keeps reactRootView, the menu state and the location cache across
    // configuration changes.
    f.setRetainInstance(true);
    return f;
  }

  public String getMainComponentName() {
    return SAIL_CLIENT_COMPONENT;
  }

  /**
   * Only the error text is saved; everything else relies on the retained instance.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(BUNDLE_KEY_ERROR_TITLE, errorTitle);
    outState.putString(BUNDLE_KEY_ERROR_MESSAGE, errorMessage);
  }

  @Override
  public ViewGroup onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A new container is inflated each time, while reactRootView may be reused.
    mainContainer = (ViewGroup) inflater.inflate(R.layout.react_sail_frag, container, false);

    // On first creation an unstarted root view is made, and startApplication later adds it. A
    // retained view that was already started is reattached here.
    if (reactRootView == null) {
      reactRootView = new ReactRootView(inflater.getContext());
    } else if (reactRootView.getReactInstanceManager() != null) {
      mainContainer.addView(reactRootView);
    }
    errorView = mainContainer.findViewById(R.id.inline_error);

    // The saved error is shown again if either the title or the message is non-blank.
    if (savedInstanceState != null) {
      errorTitle = savedInstanceState.getString(BUNDLE_KEY_ERROR_TITLE);
      errorMessage = savedInstanceState.getString(BUNDLE_KEY_ERROR_MESSAGE);
      if (!Utils.isStringBlank(errorMessage) || !Utils.isStringBlank(errorTitle)) {
        showInlineError();
      }
    }
    return mainContainer;
  }

  /**
   * Registers the broadcast receiver, location module and instance listener, sets up the view
   * model and its observers, and subscribes to offline changes. Then it starts fetching the UI for
   * every type except record views and site pages, which are not fetched here.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    LocalBroadcastManager.getInstance(getContext())
        .registerReceiver(networkActivityReceiver, networkActivityIntentFilter);
    Activity activity = getActivity();
    Bundle arguments = getArguments();
    boolean formRecovered = arguments != null && arguments.getBoolean(BUNDLE_KEY_FORM_RECOVERED, false);
    locationModule =
        locationModuleProvider.create(this.getLifecycle(), locationUpdateHandler);
    reactInstanceManager.addReactInstanceEventListener(reactInstanceEventListener);
    viewModel = new ViewModelProvider(this, viewModelFactory).get(
        ReactSailFragmentViewModel.class);
    viewModel.initialize(formRecovered);
    // Null container data closes the screen, with extra cleanup when hosted by ReactSailActivity;
    // other data starts the React app.
    viewModel.getSailContainerData().observe(this, data -> {
      if (data == null) {
        if (activity instanceof ReactSailActivity) {
          ((ReactSailActivity) activity).finishAndCleanUpOnCancel();
        } else {
          activity.finish();
        }
      } else {
        onUiRetrieved(data);
      }
    });
    viewModel.getSailContainerDataError().observe(this, error -> {
      // A process-death error is logged through the analytics service and the app restarts at
      // home; any other error goes to the activity's server-error handler.
      if (error instanceof AndroidProcessDeathException) {
        analyticsService.logErrorToFirebase(error);
        clearStackAndRestartHomeActivity();
      } else {
        ((BaseTalsatraActivity) activity).handleServerError(error);
      }
    });
    // The dialog's OK button only dismisses it.
    viewModel.getFileUploadFailedError().observe(this, failed ->
        new AlertDialog.Builder(activity)
          .setTitle(R.string.pending_form_file_upload_failed_error_title)
          .setMessage(R.string.pending_form_file_upload_failed_error_message)
          .setPositiveButton(R.string.ok, (dialog, which) -> {
              // Do nothing
          }).show());
    // A successful discard closes the hosting activity.
    viewModel.getDiscardSuccess().observe(this, (Void) -> activity.finish());

    // Changes are forwarded only once a React context exists; before that, the instance listener
    // sends the initial state.
    disposables.add(
        deviceStatusRepository.getOfflineStates().subscribe(isOffline -> {
          if (reactInstanceManager.getCurrentReactContext() != null) {
            emitNetworkConnectionEvent(!isOffline,
                reactInstanceManager.getCurrentReactContext());
          }
        })
    );

    // The arguments are assumed present here, as newInstance always sets them.
    ReactType reactType = (ReactType) getArguments().getSerializable(BUNDLE_KEY_REACT_TYPE);
    if (reactType != ReactType.RECORD_VIEW && reactType != ReactType.SITE_PAGE) {
      fetchFormUi(reactType, getOfflineFormUuid(), /* offlineFormState */ null,
          /* fileUploadState */ null, false);
    }
  }

  /**
   * Starts home in a new task that clears the existing one, with extras marking a start after
   * process death; finishAffinity then closes the remaining activities of this task.
   */
  public void clearStackAndRestartHomeActivity() {
    Intent returnIntent = new Intent(requireActivity(), HomeActivity.class);
    returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    returnIntent.putExtra("FOLLOW_START_PAGE", true);
    returnIntent.putExtra("LAUNCHED_AFTER_PROCESS_DEATH", true);
    startActivity(returnIntent);
    requireActivity().finishAffinity();
  }

  /**
   * Uses the fragment arguments as the loader args, so onCreateLoader reads the react type and URI
   * from them.
   */
  public void fetchFormUi() {
    getLoaderManager()
        .initLoader(R.id.load_ui_loader, getArguments(), loadUiCallback);
  }

  /**
   * Action/task and pending-form types load through the view model, whose result reaches the
   * observer set in onCreate; every other type uses the loader path.
   */
  public void fetchFormUi(@Nullable ReactType reactType, @Nullable String offlineFormUuid,
      @Nullable CachedResponseTable.OfflineFormState formState, @Nullable String fileUploadState,
      boolean onlySelectedFiles) {
    Uri sailUri = getArguments().getParcelable(BUNDLE_KEY_URI);
    if (reactType == ReactType.ACTION_OR_TASK || reactType == ReactType.EDIT_PENDING_FORM) {
      viewModel.getSailContainerData(sailUri, offlineFormUuid, formState, fileUploadState,
          onlySelectedFiles);
    } else {
      fetchFormUi();
    }
  }

  /**
   * Null leaves the previous map in place; the new map takes effect the next time the menu is
   * prepared.
   */
  public void updateFormActions(@Nullable Map<String, String> formActions) {
    if (formActions != null) {
      visibleActions = formActions;
    }
  }

  /**
   * With link sharing disabled, the link is not stored at all. Otherwise it is stored, and if the
   * menu exists the share item is shown for a non-null link and hidden for null.
   */
  public void updateShareableLink(@Nullable String link) {
    if (!clientFeatures.isLinkSharingEnabled()) {
      return;
    }
    shareableLink = link;
    if (shareItem != null) {
      shareItem.setVisible(shareableLink != null && clientFeatures.isLinkSharingEnabled());
    }
  }

  public void updateDisplayRecordListAction(List<RecordListAction> recordActions) {
    actions = recordActions;
  }

  /**
   * Null becomes an empty list, so onPrepareOptionsMenu can call isEmpty safely.
   */
  public void updateUserFilters(List<Facet> facets) {
    userFilters =
        facets == null ? Collections.<Facet>emptyList() : facets;
  }

  /**
   * The Boolean is unboxed into the field, so null would throw.
   */
  public void updateUseModernFiltersLayout(Boolean value) {
    shouldDisplayFiltersLayout = value;
  }

  /**
   * The Integer is unboxed, so null would throw.
   */
  public void updateAppliedFiltersCount(Integer count) {
    appliedFiltersCount = count;
  }

  /**
   * Inflates the menu, tints the filter and share icons with branding colours, sets their click
   * handlers and adds a menu item for the first record action.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.react_menu, menu);
    MenuItem filters = menu.findItem(R.id.menu_open_filters);
    shareItem = menu.findItem(R.id.menu_share_site);

    TalsatraApplication app =
        (TalsatraApplication) getContext().getApplicationContext();
    Branding branding = app.getBranding();

    // Set $uiFiltersBadge color
    View uiFiltersBadgeActionView = filters.getActionView();
    TextView uiFiltersBadge =
        uiFiltersBadgeActionView.findViewById(R.id.uf_badge);
    uiFiltersBadge.setTextColor(branding.getActiveColor());

    // Set $uiFiltersIcon color
    RelativeLayout uiFiltersIconActionView = (RelativeLayout) filters.getActionView();
    ImageView uiFiltersIcon = uiFiltersIconActionView.findViewById(R.id.uf_image);
    uiFiltersIcon.setColorFilter(branding.getInactiveColor(), PorterDuff.Mode.SRC_IN);

    // Set Share icon color
    LinearLayout actionView = (LinearLayout) shareItem.getActionView();
    ImageView shareImgView = actionView.findViewById(R.id.share_link_image);
    shareImgView.setColorFilter(branding.getInactiveColor(), PorterDuff.Mode.SRC_IN);

    // The arguments link is only a fallback when updateShareableLink has set none.
    if (shareableLink == null && clientFeatures.isLinkSharingEnabled()) {
      shareableLink = getArguments().getString(BUNDLE_KEY_SHAREABLE_LINK);
    }

    shareItem.setVisible(shareableLink != null && clientFeatures.isLinkSharingEnabled());

    uiFiltersIconActionView.setOnClickListener(v -> {
      // Either fire the event to show the modern filters layout or open the legacy filters screen
      if (shouldDisplayFiltersLayout) {
        ReactFormActionsModule.showModernFiltersLayout(reactInstanceManager.getCurrentReactContext());
      } else {
        Intent intent =
            intentProvider.createFiltersIntent(ReactSailFragment.getActivity(getContext()),
                userFilters);
        intentProvider.startActivityForResult(getActivity(), intent, Utils.REQUEST_FILTERS);
      }
    });

    // Builds a fresh share intent and logs the share by react type when a link exists.
    actionView.setOnClickListener(v -> {
      if (shareableLink != null) {
        shareLinkIntent = intentProvider.createLinkShareIntent(getContext(), shareableLink);
        logShareLinkEvents((ReactType) getArguments().getSerializable(BUNDLE_KEY_REACT_TYPE));
      }
      startActivity(shareLinkIntent);
    });

    // Always add at the end so the indexes for this don't clash
    int index = menu.size();

    if (actions != null && actions.size() > 0) {
      // Only the first record action is shown.
      RecordListAction recordActionItem = actions.get(0);
      menu.add(0, index, index - 1, recordActionItem.getTitle());
      MenuItem actionItemMenu = menu.findItem(index);

      actionItemMenu.setActionView(R.layout.menu_record_action);

      RelativeLayout actionItemView = (RelativeLayout) actionItemMenu.getActionView();
      TextView iconActionView = actionItemView.findViewById(R.id.actionbar_record_action_view);

      Typeface fontAwesome = Utils.getFontAwesome(getContext());
      // The icon id is a hex code point drawn in the icon font.
      iconActionView.setText(toIconSpannable(fontAwesome, recordActionItem.getIconId()));
      iconActionView.setTextColor(branding.getInactiveColor());

      actionItemMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

      final String recordListActionLinkTitle = recordActionItem.getTitle();

      actionItemMenu.getActionView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Any runtime failure while building or opening the link shows the invalid-link message
          // and is logged.
          try {
            ((AbstractLinkHandlingActivity) getContext()).onLinkTappedWithLoadingDialog(
                Utils.createCdt(recordActionItem.getLink(), session.getTypeService()),
                recordListActionLinkTitle);
          } catch (RuntimeException e) {
            AbstractLinkHandlingActivity.showInvalidLinkMessage(getActivity());
            Timber.e(e, "Could not load link");
          }
        }
      });
    }

  }

  /**
   * Shows the progress item according to the last broadcast and hides filters when there are no
   * facets and the modern layout is off. Otherwise the badge shows the applied count for the
   * modern layout or the number of selected facet values for the legacy one.
   */
  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    final MenuItem reevaluateItem = menu.findItem(R.id.menu_reevaluate_progress);
    reevaluateItem.setVisible(showActivityIndicator);

    MenuItem uiFiltersMenuItem = menu.findItem(R.id.menu_open_filters);
    if (userFilters.isEmpty() && !shouldDisplayFiltersLayout) {
      uiFiltersMenuItem.setVisible(false);
    } else {
      // The badge shows the applied filters count for the modern filters layout
      // and the number of selected facet values for the legacy one
      updateBadgeNumber(uiFiltersMenuItem,
          shouldDisplayFiltersLayout ? appliedFiltersCount : getFilterCount(userFilters));
      uiFiltersMenuItem.setVisible(true);
    }

    menuItemManager.updateMenuItems(menu, visibleActions);
    super.onPrepareOptionsMenu(menu);
  }

  /**
   * Parses the id as hex and turns it into one character with the given typeface span; for example
   * "41" gives U+0041, "A". A non-hex id throws NumberFormatException.
   */
  private SpannableStringBuilder toIconSpannable(Typeface fontAwesome,
      String recordActionItemIconId) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    int start = sb.length();
    sb.append(String.valueOf(Character.toChars(Integer.parseInt(recordActionItemIconId, 16))));
    int end = sb.length();
    sb.setSpan(new CustomTypefaceSpan(fontAwesome, null, null), start, end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return sb;
  }

  /**
   * The form action manager handles the item first; only if it does not is the default handling
   * used.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      return  menuItemManager.handleMenuItem(reactInstanceManager.getCurrentReactContext(), item)
          || super.onOptionsItemSelected(item);
  }

  /**
   * Removing all children also detaches reactRootView, so the next onCreateView can add the
   * retained view to its new container.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mainContainer.removeAllViews();
    mainContainer = null;
    errorView = null;
  }

  /**
   * Releases what onCreate set up: the React app, the instance listener, the broadcast receiver
   * and the offline subscription.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    reactRootView.unmountReactApplication();
    reactRootView = null;
    reactInstanceManager.removeReactInstanceEventListener(reactInstanceEventListener);
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(networkActivityReceiver);
    disposables.clear();
  }

  /**
   * Copies each cookie of the current account into the WebView CookieManager under its domain; a
   * current account is required.
   */
  public static void updateReactCookies(AccountsProvider accountProvider) {
    Account currentAccount = accountProvider.getCurrentAccount();
    List<Cookie> cookies = currentAccount.getCookieJar().getCookies();

    CookieManager cookieManager = CookieManager.getInstance();
    for (Cookie cookie : cookies) {
      cookieManager.setCookie(cookie.domain(),
          String.format(COOKIE_STRING_FORMAT, cookie.name(), cookie.value(), cookie.path()));
    }
  }

  /**
   * Comma-joins one link per template in map iteration order, with no separator before the first;
   * an empty map gives "".
   */
  @VisibleForTesting
  static String buildUriTemplateString(Map<UriTemplateKey, UriTemplate> uriTemplateMap) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<UriTemplateKey, UriTemplate> entry : uriTemplateMap.entrySet()) {
      if (sb.length() > 0) {
        sb.append(",");
      }
      String link =
          UriTemplateLinksUtils.buildUriTemplateLink(entry.getKey(), entry.getValue(), null);
      sb.append(link);
    }
    return sb.toString();
  }

  /**
   * Stores the text first so it can be saved in onSaveInstanceState and shown again after
   * recreation.
   */
  public void showInlineError(@Nullable String title, @Nullable String message) {
    errorTitle = title;
    errorMessage = message;
    showInlineError();
  }

  /**
   * Hides the React view and shows the error panel; errorView must exist, so this needs a live
   * view.
   */
  private void showInlineError() {
    reactRootView.setVisibility(View.GONE);
    TextView titleTv = errorView.findViewById(R.id.inline_error_title);
    TextView messageTv = errorView.findViewById(R.id.inline_error_message);
    titleTv.setText(errorTitle);
    messageTv.setText(errorMessage);
    errorView.setVisibility(View.VISIBLE);
  }

  /**
   * Adds up the selected values across facets; for example, facets with 2 and 3 selections give 5.
   */
  private int getFilterCount(List<Facet> facetGroups) {
    int count = 0;
    for (final Facet group : facetGroups) {
      count += group.getSelectedIndicesAsLongs().size();
    }
    return count;
  }

  /**
   * Below 1 the badge is hidden, above 99 a fixed string is shown, otherwise the number. For
   * example, 0 hides it, 42 shows "42" and 150 shows the over-99 text.
   */
  private void updateBadgeNumber(MenuItem item, int count) {
    View view = item.getActionView();
    TextView badgeTextView = view.findViewById(R.id.uf_badge);
    if (count < 1) {
      badgeTextView.setVisibility(View.GONE);
    } else {
      badgeTextView.setVisibility(View.VISIBLE);
      if (count > 99) {
        badgeTextView.setText(R.string.over_99_filters);
      } else {
        badgeTextView.setText(Integer.toString(count));
      }
    }
  }

  /**
   * Resolves an Activity directly or from a ReactContext's current activity, and returns null for
   * anything else. It overloads Fragment.getActivity(), so calls with no argument in this class
   * still reach the fragment's own method.
   */
  public static Activity getActivity(Context context) {
    if (context instanceof Activity) {
      return (Activity) context;
    }
    if (context instanceof ReactContext) {
      return ((ReactContext) context).getCurrentActivity();
    }
    return null;
  }

  /**
   * Location calls do nothing until onCreate has created the module.
   */
  @Override
  public void startTrackingLocation() {
    if (locationModule != null) {
      locationModule.startListening();
    }
  }

  /**
   * Reports the last recorded error if there is one, otherwise the last location, which is null if
   * none has arrived yet.
   */
  @Override
  public void getLocation(LocationConsumer consumer) {
    if (lastReason != null) {
      consumer.onError(lastReason);
    } else {
      consumer.onLocationSuccess(lastLocation);
    }
  }

  @Override
  public void stopTrackingLocation() {
    if (locationModule != null) {
      locationModule.stopListening();
    }
  }

  /**
   * Acts only while attached; invalidating the menu makes onPrepareOptionsMenu apply the new
   * indicator state.
   */
  private BroadcastReceiver networkActivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Activity activity = getActivity();
      if (activity != null) {
        showActivityIndicator = intent.getBooleanExtra("showIndicator", false);
        activity.invalidateOptionsMenu();
      }
    }
  };

  private LocationModule.LocationListener locationUpdateHandler =
      new LocationModule.LocationListener() {

    // Tells the React side that location permission is now available.
    @Override
    public void onLocationTrackingStarted() {
      GeolocationModule.locationPermissionChanged(true,
          reactInstanceManager.getCurrentReactContext());
    }

    @Override
    public void onLocationChanged(Location location) {
      lastReason = null;
      lastLocation = location;
    }

    @Override
    public void onLocationDisabled(LocationModule.LocationListener.ErrorReason reason) {
      // Permission is requested only when moving from no error to PERMISSION_NOT_GRANTED, so
      // repeated disable events do not prompt again. The activity is cast to
      // PermissionAwareActivity.
      if (lastReason == null
          && reason == LocationModule.LocationListener.ErrorReason.PERMISSION_NOT_GRANTED) {
        PermissionAwareActivity activity = (PermissionAwareActivity) ReactSailFragment.this.getActivity();
        if (activity != null) {
          activity.requestPermissions(new String[] {
              "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
          }, 9, new PermissionListener() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults) {
              return true;
            }
          });
        }
      }
      // The reason is kept for getLocation, and the React side is told that location is
      // unavailable.
      lastReason = reason;
      lastLocation = null;

      GeolocationModule.locationPermissionChanged(false,
          reactInstanceManager.getCurrentReactContext());
    }
  };

  public LocationModule.LocationListener getLocationListener() {
    return locationUpdateHandler;
  }

  public LocationModule.LocationListener.ErrorReason getErrorStatus() {
    return lastReason;
  }

  public Location getLastLocation() {
    return lastLocation;
  }

  /**
   * Picks the loading path in onCreateLoader and fetchFormUi, the isRecordView, isActionOrTaskForm
   * and action props, and the code logged on share.
   */
  public enum ReactType {
    SITE_PAGE, RECORD_VIEW, RECORD_LIST, REPORT, ACTION_OR_TASK, EDIT_PENDING_FORM
  }

  /**
   * Makes two requests: the feed gives the report details URI, then the UI is fetched from that
   * URI; the result carries that URI and the report title.
   */
  static class ReportLoader extends SafeAsyncTaskLoader<SailContainerData> {
    private final Uri sailUri;
    private final SailService reportService;

    ReportLoader(Activity context, Uri sailUri, SailService reportService) {
      super(context);
      this.sailUri = sailUri;
      this.reportService = reportService;
    }

    @Override
    public SailContainerData safeLoadInBackground() {
      ReportDetailsFeed data = reportService.getReportDetailsFeed(sailUri);
      Uri reportDetailsUri = data.getReportDetailsUri();
      String ui = reportService.getUiAsJson(reportDetailsUri);
      return SailContainerData.forRecordOrReport(reportDetailsUri.toString(), ui,
          data.getReportTitle(), ReactType.REPORT);
    }
  }

  /**
   * A single request for the UI at the given URI, with no title.
   */
  static class RecordListLoader extends SafeAsyncTaskLoader<SailContainerData> {
    private final Uri sailUri;
    private final SailService recordService;

    RecordListLoader(Activity context, Uri sailUri, SailService recordService) {
      super(context);
      this.sailUri = sailUri;
      this.recordService = recordService;
    }

    @Override
    public SailContainerData safeLoadInBackground() {
      String ui = recordService.getUiAsJson(sailUri);
      return SailContainerData.forRecordOrReport(sailUri.toString(), ui, null,
          ReactType.RECORD_LIST);
    }
  }

  /**
   * Server features as OR-ed bit flags, sent as a hex string in the props; a new feature needs its
   * own unused bit.
   */
  private class ReactServerFeatures {

    private static final int MULTIPART_CSRF_AS_HEADER = 0x00000001;

    private long currentFeatures = 0L;

    private ReactServerFeatures supports(long feature) {
      currentFeatures |= feature;
      return this;
    }

    public ReactServerFeatures multipartCsrfAsHeader() {
      return supports(MULTIPART_CSRF_AS_HEADER);
    }

    @Override
    public String toString() {
      return Long.toHexString(currentFeatures);
    }
  }

  /**
   * Each react type logs its own share code; EDIT_PENDING_FORM logs nothing.
   */
  @VisibleForTesting
  void logShareLinkEvents(ReactType reactType) {
    switch (reactType) {
      case REPORT:
        analyticsService.logShareInvoked(4);
        break;
      case RECORD_LIST:
        analyticsService.logShareInvoked(3);
        break;
      case ACTION_OR_TASK:
        analyticsService.logShareInvoked(5);
        break;
      case RECORD_VIEW:
        analyticsService.logShareInvoked(2);
        break;
      case SITE_PAGE:
        analyticsService.logShareInvoked(1);
        break;
      default:
        break;
    }
  }
}
