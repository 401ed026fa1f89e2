/*
 * Fetches forms from the server through RestTemplates built by TemplateFactory, choosing a legacy,
 * online SAIL or offline route from the SessionManager's capabilities and the FetchType, and parks
 * each retrieved form in storedForms under its URL until a caller pops or peeks it. It also
 * downloads offline forms and their attachments into the account cache, sends reevaluation
 * requests online and through offline converters, and manages pending offline forms: backups,
 * restores, evaluator start-up and mapping saved values onto a changed UI. storedForms and
 * lastFormUuid are shared state: storeWrappedForm and the other store methods write them, and
 * getStartFormAndChainIfEmpty reads and then clears lastFormUuid. A retrieve or store call must
 * therefore run before the matching pop for the same Uri, or the pop returns null.
 */
package com.talsatra.android.service;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.Json;
import com.talsatra.android.Utils;
import com.talsatra.android.background.OfflineFormType;
import com.talsatra.android.background.OfflineFormsDownloadWorker;
import com.talsatra.android.database.AccountDataDb;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheController;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.database.OfflineFormEditManager;
import com.talsatra.android.database.OfflineFormManager;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTable;
import com.talsatra.android.database.ReevaluationRequestTable;
import com.talsatra.android.dui.ReevaluationRequest;
import com.talsatra.android.model.AcceptResponse;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.FileUploadErrors;
import com.talsatra.android.model.FormNotMobileException;
import com.talsatra.android.model.InlineFileUploadResponse;
import com.talsatra.android.model.JsonTaskForm;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.LabelValueTable;
import com.talsatra.android.model.TaskList;
import com.talsatra.android.model.forms.AbstractContainerWrapper;
import com.talsatra.android.model.forms.ComponentCreator;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.model.forms.Field;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.model.forms.FieldContainerWrapper;
import com.talsatra.android.model.forms.GridLayout;
import com.talsatra.android.model.forms.HasDisabled;
import com.talsatra.android.model.forms.HasLabel;
import com.talsatra.android.model.forms.MultipleChoiceField;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.model.forms.PickerField;
import com.talsatra.android.model.forms.ReactContainerWrapper;
import com.talsatra.android.model.forms.ReactUserInterface;
import com.talsatra.android.model.forms.TaskForm;
import com.talsatra.android.model.forms.TextField;
import com.talsatra.android.model.forms.interfaces.SupportsMultipleValueRestoration;
import com.talsatra.android.react.modules.ReactReevaluationRequest;
import com.talsatra.android.service.converters.CheckPendingActionMessageConverter;
import com.talsatra.android.service.converters.ReactOfflineMessageConverter;
import com.talsatra.android.service.converters.ReactValueJsonConverter;
import com.talsatra.android.service.http.TalsatraRequest;
import com.talsatra.android.service.http.ClientOfflineException;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.android.service.http.InlineFileUploadRequest;
import com.talsatra.android.service.http.InlineFileUploadResponseExtractor;
import com.talsatra.android.service.http.LegacyFormSubmissionRequest;
import com.talsatra.android.service.http.NetworkTraceHeaderType;
import com.talsatra.android.service.http.SubmissionResponseExtractor;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;
import com.talsatra.android.service.tracing.PerformanceTrace;
import com.talsatra.uri.AttachmentUrlTemplate;
import com.talsatra.uri.UriTemplateProviderBuilderImpl;
import com.torneno.core.expr.portable.cdt.FileMetadataConstants;
import com.torneno.core.expr.portable.cdt.Keyboard;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.NamedTypedValue;
import com.torneno.type.cdt.UiConfig;
import com.torneno.type.json.JsonContext;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;
import com.torneno.type.util.Datatypes;
import com.torneno.type.value.Facade;
import com.torneno.type.value.TvFacade;
import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import timber.log.Timber;

@Singleton
public class FormService {
  /**
   * Content-Type that getFormRequestEntity puts on every legacy form request.
   */
  private static final MediaType MEDIA_TYPE_TEXT_UTF8 = new MediaType("text", "plain", Charsets.UTF_8);
  /**
   * acceptTask treats the task as accepted only when the AcceptResponse result equals this exact
   * string.
   */
  private static final String RESULT_SUCCESS = "success";
  /**
   * Joined with the REST base and a task id, e.g. base "<b>" and id "42" give
   * "<b>/task/latest/42/status" for the status path and ".../42/attributes" for the attributes
   * path.
   */
  private static final String TASK_REST_URL = "/task/latest/";
  private static final String TASK_STATUS_PATH = "/status";
  private static final String TASK_ATTRIBUTES_PATH = "/attributes";
  /**
   * Response header name that startProcessWithParameters reads when the server reports the
   * submission already complete; only its first value is used.
   */
  private static final String BANNER_MESSAGE_KEY = "bannerMessage";

  private final TemplateFactory templates;
  private final Provider<SessionManager> sessionProvider;
  private final DeviceAttributes deviceAttributes;
  private final AccountDataDbProvider accountDataProvider;
  private final AccountsProvider accountProvider;
  private final TalsatraPreferences preferences;
  private final CacheControllerProvider cacheControllerProvider;
  /**
   * A fresh ClientHttpRequestFactory is fetched on each cacheOfflineFormAttachments call to build
   * the raw attachment GET requests.
   */
  private final Provider<ClientHttpRequestFactory> requestFactoryProvider;
  private final AnalyticsService analyticsService;
  private final OfflineFormManagerFactory offlineFormManagerFactory;
  private final ModernUiAttachmentsExtractorProvider attachmentsExtractorProvider;
  private final OfflineEvaluatorController offlineEvaluatorController;
  private final ActiveOfflineFormsTracker activeOfflineFormsTracker;
  private final ClientFeatures clientFeatures;
  private final TalsatraPerformanceService performanceService;

  // Holds retrieved forms, keyed by form URL, until they are popped.
  private final Map<Uri, Object> storedForms =
      new HashMap<>();
  // Offline form UUID of the most recently stored form
  private String lastFormUuid = null;

  /**
   * Only stores the injected collaborators; nothing here checks for null, although
   * cacheOfflineFormAndAttachments still guards cacheControllerProvider and accountProvider
   * against null.
   */
  @Inject
  public FormService(final TemplateFactory templates, Provider<SessionManager> sessionProvider,
      DeviceAttributes deviceAttributes, final AccountDataDbProvider accountDataProvider,
      final AccountsProvider accountProvider, final TalsatraPreferences preferences,
      final AnalyticsService analyticsService,
      final CacheControllerProvider cacheControllerProvider,
      final OfflineFormManagerFactory offlineFormManagerFactory,
      Provider<ClientHttpRequestFactory> requestFactoryProvider,
      final ModernUiAttachmentsExtractorProvider attachmentsExtractorProvider,
      final OfflineEvaluatorController offlineEvaluatorController,
      final ActiveOfflineFormsTracker activeOfflineFormsTracker,
      ClientFeatures clientFeatures,
      final TalsatraPerformanceService performanceService) {
    this.templates = templates;
    this.sessionProvider = sessionProvider;
    this.deviceAttributes = deviceAttributes;
    this.accountDataProvider = accountDataProvider;
    this.accountProvider = accountProvider;
    this.preferences = preferences;
    this.cacheControllerProvider = cacheControllerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.analyticsService = analyticsService;
    this.offlineFormManagerFactory = offlineFormManagerFactory;
    this.attachmentsExtractorProvider = attachmentsExtractorProvider;
    this.offlineEvaluatorController = offlineEvaluatorController;
    this.activeOfflineFormsTracker = activeOfflineFormsTracker;
    this.clientFeatures = clientFeatures;
    this.performanceService = performanceService;
  }

  /**
   * Posts one file as multipart to fileUploadUrl. InlineFileUploadRequest writes the activity id,
   * file, name and the account's multipart CSRF token, and InlineFileUploadResponseExtractor turns
   * the reply into the returned response.
   */
  public InlineFileUploadResponse uploadInlineFile(
      File file,
      String fileName,
      String activityId,
      Uri fileUploadUrl) {
    // Dereferences the current account at once, so a current account must exist before an upload
    // starts.
    final String talsatraMultipartCsrfToken = accountProvider.getCurrentAccount().getTalsatraMultipartCsrfToken();
    final RestTemplate restTemplate = templates.createTemplate();
    // The error handler is built with true here, while submitTaskForm builds the same handler type
    // with false for legacy submissions.
    restTemplate.setErrorHandler(new LegacyFormSubmissionResponseErrorHandler(true));

    InlineFileUploadResponseExtractor responseExtractor =
        new InlineFileUploadResponseExtractor();
    InlineFileUploadRequest requestCallback = new InlineFileUploadRequest(
        activityId,
        file,
        fileName,
        talsatraMultipartCsrfToken);

    return restTemplate.execute(fileUploadUrl.toString(),
        HttpMethod.POST,
        requestCallback,
        responseExtractor);
  }

  /**
   * Get a start form from the endpoint specified by url. If a form is not returned and a
   * next action URL is supplied, attempt to start an action with that URL. Return the result.
   */
  public ActionFormRetrievalResult getStartFormAndChainIfEmpty(Uri startActionUrl,
      Uri nextActionUrl, boolean offline, boolean doNotUseCachedSail) {
    // The offline flag only picks the FetchType; the private router still sends an OFFLINE_ACTION
    // online when SAIL is supported but offline is disabled for the session.
    final FormResult formResult = retrieveAndStoreForm(startActionUrl, offline
        ? FetchType.OFFLINE_ACTION
        : FetchType.ACTION, doNotUseCachedSail);
    // Chaining happens only when the start URL returned no form and a next action URL was given;
    // the chained result always carries a null offline UUID.
    if ((formResult == FormResult.NO_FORM) && (nextActionUrl != null)) {
      return ActionFormRetrievalResult.withFormResult(
          startActionWithNoForm(nextActionUrl, offline, doNotUseCachedSail), null);
    }
    // lastFormUuid was set by storeWrappedForm during this retrieval. It is captured and then
    // cleared, so a later call does not report this form's UUID.
    final ActionFormRetrievalResult result = ActionFormRetrievalResult.withFormResult(formResult,
        lastFormUuid);
    lastFormUuid = null;
    return result;
  }

  /**
   * Get and store an offline task form
   *
   * @param formUrl       URL to get the form from
   * @param offlineFormId Form identifier
   * @return FormResult
   */
  public FormResult retrieveAndStoreOfflineTaskForm(final Uri formUrl, final String offlineFormId) {
    // Skips the SAIL and offline-enabled checks of the private router and goes straight to the
    // offline route. With doNotUseCached true, the React offline converter is used and
    // offlineFormId is handed to it as the form UUID.
    return retrieveAndStoreOfflineForm(formUrl, FetchType.OFFLINE_TASK, true, offlineFormId,
        sessionProvider.get());
  }

  /**
   * Accept a task and retrieve the first page.
   */
  public FormResult acceptAndStoreTaskForm(final Uri taskUrl, boolean doNotUseCachedSail) {
    // The status defaults to ACCEPTED; with FetchType.TASK the online route sends it as the body
    // of a PUT.
    return retrieveAndStoreForm(taskUrl, FetchType.TASK, doNotUseCachedSail);
  }

  public FormResult acceptAndStoreTaskForm(final Uri taskUrl, TaskStatus taskStatus,
      boolean doNotUseCachedSail) {
    // taskStatus only matters on the online SAIL route, where TASK becomes a PUT whose body is
    // taskStatus.getValue(), e.g. "assigned".
    return retrieveAndStoreForm(taskUrl, FetchType.TASK, taskStatus, doNotUseCachedSail);
  }

  public FormResult getQuickTaskForm(final Uri quickTaskUrl, boolean doNotUseCachedSail) {
    // QUICKTASK is neither an action, nor offline, nor the online-only TASK, so on a SAIL server
    // it is fetched online with a GET and an empty body.
    return retrieveAndStoreForm(quickTaskUrl, FetchType.QUICKTASK, doNotUseCachedSail);
  }

  Uri getTaskFeedStatusUri(String taskId) {
    // Builds the status endpoint from the session's REST base (see getRestBaseUri) plus the task
    // id.
    return Uri.parse(getRestBaseUri() + TASK_REST_URL + taskId + TASK_STATUS_PATH);
  }

  Uri getTaskFeedAttributeUri(String taskId) {
    return Uri.parse(getRestBaseUri() + TASK_REST_URL + taskId + TASK_ATTRIBUTES_PATH);
  }

  /**
   * Takes everything before the first "/uicontainer/" in the reports URL, e.g.
   * "<b>/uicontainer/reports" gives "<b>". The reports URL must contain that segment, since
   * indexOf returns -1 otherwise and substring(0, -1) throws.
   */
  private String getRestBaseUri() {
    String reportsUrl = sessionProvider.get().getReportsUrl().toString();
    // Base URI is everything before /uicontainer/
    return reportsUrl.substring(0, reportsUrl.indexOf("/uicontainer/"));
  }

  /**
   * Retrieves and stores the task form. If a start form was stored, removes the task's entry
   * from the given feeds.
   */
  public FormResult acceptAndStorePreviousTaskForm(final Uri taskUrl, final String taskId,
      boolean doNotUseCachedSail, final List<Feed> feedsWithEntry) {
    // The form is stored before the feeds are examined, so the peek below finds whatever this
    // retrieval put under taskUrl.
    final FormResult formResult = retrieveAndStoreForm(taskUrl, FetchType.TASK, doNotUseCachedSail);
    // A null feed list skips feed cleanup entirely; feeds that do not hold taskId are left
    // untouched.
    if (feedsWithEntry != null) {
      for (Feed feed : feedsWithEntry) {
        FeedEntry entry = feed.getEntry(taskId);
        if ((formResult != FormResult.NO_FORM) && (entry != null)) {
          // Peeks without removing, so the form stays in storedForms for the caller to pop later;
          // a task entry is dropped from a feed only when a TaskForm whose isStartForm() is true
          // was stored.
          FieldContainer form = getStoredLegacyFormForTesting(taskUrl);
          // Only remove it if we were actually a start form
          if ((form instanceof TaskForm) && ((TaskForm) form).isStartForm()) {
            feed.removeEntry(taskId);
          }
        }
      }
    }
    return formResult;
  }

  /**
   * Spring's StringHttpMessageConverter normally adds an Accept-Charset header listing every
   * available charset; turning that off keeps string request bodies from carrying that long
   * header.
   */
  private StringHttpMessageConverter stringHttpMessageConverter() {
    StringHttpMessageConverter converter = new StringHttpMessageConverter();
    converter.setWriteAcceptCharset(false);
    return converter;
  }

  private FormResult retrieveAndStoreForm(Uri formUrl, FetchType fetchType,
      boolean doNotUseCachedSail) {
    // Callers that give no status fall back to ACCEPTED.
    return retrieveAndStoreForm(formUrl, fetchType, TaskStatus.ACCEPTED, doNotUseCachedSail);
  }

  private FormResult retrieveAndStoreForm(Uri formUrl, FetchType fetchType, TaskStatus taskStatus,
      boolean doNotUseCachedSail) {
    // Picks one of three routes. Servers without SAIL always take the legacy GET, even for TASK,
    // so no PUT with a status is sent. An offline FetchType goes offline only when the session has
    // offline enabled. Every other case goes online.
    final SessionManager sessionManager = sessionProvider.get();
    if (!sessionManager.isSAILSupported()) {
      // The empty entity string makes getFormRequestEntity send headers with no body.
      return retrieveAndStoreLegacyForm(formUrl, fetchType, HttpMethod.GET, "");
    } else if (fetchType.isOffline() && sessionManager.isOfflineEnabled()) {
      // No UUID is passed, so the offline converter takes the form identity from the response;
      // storeWrappedForm then records it in lastFormUuid.
      return retrieveAndStoreOfflineForm(formUrl, fetchType, doNotUseCachedSail, null,
          sessionManager);
    } else {
      return retrieveAndStoreOnlineForm(formUrl, fetchType, taskStatus, doNotUseCachedSail,
          sessionManager);
    }
  }

  public ActionFormRetrievalResult retrieveAndStoreForm(Uri url, boolean isAction,
      boolean offline, final @Nullable String uuid) {
    // Unlike the private router, this overload does not check SAIL support and always fetches
    // uncached, with doNotUseCached true.
    final SessionManager sessionManager = sessionProvider.get();
    if (offline && sessionManager.isOfflineEnabled()) {
      final FetchType fetchType = isAction ? FetchType.OFFLINE_ACTION : FetchType.OFFLINE_TASK;
      final FormResult result = retrieveAndStoreOfflineForm(url, fetchType, true, uuid, sessionManager);
      // For actions the UUID comes from the response via lastFormUuid, which this method reads but
      // does not clear; for tasks the caller's uuid is echoed back.
      return ActionFormRetrievalResult.withFormResult(result, isAction ? lastFormUuid : uuid);
    } else {
      final FetchType fetchType = isAction ? FetchType.ACTION : FetchType.TASK;
      // Online results report no offline UUID, even though storeWrappedForm may have set
      // lastFormUuid.
      final FormResult result = retrieveAndStoreOnlineForm(url, fetchType, TaskStatus.ACCEPTED, true, sessionManager);
      return ActionFormRetrievalResult.withFormResult(result, null);
    }
  }

  private FormResult retrieveAndStoreOfflineForm(Uri formUrl, FetchType fetchType,
      boolean doNotUseCached, @Nullable String uuid, SessionManager sessionManager) {
    // Fetches one form for offline use, parses it with a converter bound to the account's database
    // and cache, optionally starts an offline evaluator for it, and stores it through
    // storeWrappedForm.
    Account account = accountProvider.getCurrentAccount();
    AccountDataDb db = accountDataProvider.get(account);
    CacheController c = cacheControllerProvider.get(account);

    // The final false argument is the same as in the background download, whereas
    // reevaluateOfflineReact passes true.
    HttpHeaders headers = HttpUtils.getOfflineSailHeaders(HttpUtils.RequestType.get(doNotUseCached),
        sessionManager, preferences, deviceAttributes, false);

    final AbstractHttpMessageConverter uiResponseConverter;
    // Uncached fetches use the React offline converter, which also gets the attachment extractor,
    // preferences and the active-forms tracker. Cached fetches use OfflineFormMessageConverter
    // with only the database, cache and UUID.
    if (doNotUseCached) {
      uiResponseConverter = new ReactOfflineMessageConverter(formUrl, null, deviceAttributes,
          sessionManager, db, c, uuid, attachmentsExtractorProvider,
          preferences, activeOfflineFormsTracker);
    } else {
      uiResponseConverter = new OfflineFormMessageConverter(formUrl, deviceAttributes,
          sessionManager, db, c, uuid);
    }

    // Only OFFLINE_TASK adds the offline-task marker; OFFLINE_ACTION requests are sent without it.
    if (fetchType == FetchType.OFFLINE_TASK) {
      TalsatraRequest.markAsOfflineTaskForm(headers);
    }

    TalsatraRequest.markToTraceNetworkRequest(
        headers,
        NetworkTraceHeaderType.OFFLINE_FORM_FOREGROUND_FETCH);

    // GET with an empty string body; the string converter exists only to write that body, and
    // uiResponseConverter reads the reply.
    final AbstractContainerWrapper wrapper = exchangeSailUi(HttpMethod.GET,
        formUrl.toString(), headers, uiResponseConverter, "", stringHttpMessageConverter());
    // Only servers with dynamic offline get an evaluator, for a React form (the uncached fetch). It
    // is built from the offline UUID and the React UI JSON of the returned wrapper.
    if (sessionManager.serverSupportsDynamicOffline() && doNotUseCached) {
      // This block reads wrapper.getOfflineFormUuid() and wrapper.getReactUi().getUiJson(), so it
      // needs a returned wrapper that carries a React UI. Only storeWrappedForm, called
      // afterwards, handles a null wrapper.
      final String dynamicFeatures = HttpUtils
          .getReactDefaultFeatures(sessionManager, preferences, true)
          .buildExtended();

      // Initialize the offline evaluator for the retrieved form
      offlineEvaluatorController.initializeEvaluatorForForm(
          db,
          wrapper.getOfflineFormUuid(),
          wrapper.getReactUi().getUiJson(),
          dynamicFeatures,
          sessionManager.getLocaleMaps(),
          sessionManager.getOfflineBundleVersion(),
          false, null, null,
          deviceAttributes.isLargeDevice(),
          null, Collections.emptyMap());
    }

    // Storing comes after evaluator start-up, and for React or dynamic UIs it sets lastFormUuid
    // from the same wrapper, which the public callers then report.
    return storeWrappedForm(formUrl, wrapper, fetchType);
  }

  private FormResult retrieveAndStoreOnlineForm(Uri formUrl, FetchType fetchType,
      TaskStatus taskStatus, boolean doNotUseCached, SessionManager sessionManager) {
    // TASK is the only type sent as a PUT, with the task status as body, e.g. "accepted" for
    // ACCEPTED; every other type is a GET with an empty body.
    HttpMethod formRequestHttpMethod;
    final String formRequestEntity;
    if (fetchType.isOnlineOnlyTask()) {
      formRequestHttpMethod = HttpMethod.PUT;
      formRequestEntity = taskStatus.getValue();
    } else {
      formRequestHttpMethod = HttpMethod.GET;
      formRequestEntity = "";
    }

    HttpHeaders headers = HttpUtils.getSailHeaders(HttpUtils.RequestType.get(doNotUseCached),
        sessionManager, preferences, deviceAttributes);

    // Every request on this route is flagged online-only, unlike the offline routes, which use the
    // offline markers.
    TalsatraRequest.markAsOnlineOnly(headers);

    TalsatraRequest.markToTraceNetworkRequest(
        headers,
        NetworkTraceHeaderType.ONLINE_FORM_FETCH);

    // doNotUseCached true selects ReactFormMessageConverter; false selects
    // FieldContainerTypedValueMessageConverter.
    final HttpMessageConverter uiResponseConverter = getUiResponseConverter(doNotUseCached, sessionManager);
    final AbstractContainerWrapper wrapper = exchangeSailUi(formRequestHttpMethod,
        formUrl.toString(), headers, uiResponseConverter, formRequestEntity, stringHttpMessageConverter());
    return storeWrappedForm(formUrl, wrapper, fetchType);
  }

  private FormResult retrieveAndStoreLegacyForm(Uri formUrl, FetchType fetchType,
      HttpMethod formRequestHttpMethod, String formRequestEntity) {
    // Builds a text/plain entity whose Accept header names the one- or two-column mobile type for
    // this device; FormJsonMessageConverter parses the reply into a JsonTaskForm.
    final HttpEntity<String> request = getFormRequestEntity(formRequestEntity);
    final RestTemplate restTemplate = templates.createTemplate(
        new FormJsonMessageConverter(deviceAttributes.getColumnFormat()),
        stringHttpMessageConverter());

    restTemplate.setErrorHandler(new FormResponseErrorHandler());
    final ResponseEntity<JsonTaskForm> response = restTemplate.exchange(formUrl.toString(),
        formRequestHttpMethod, request,
        JsonTaskForm.class);
    // A null body is allowed here: storeLegacyForm turns it into NO_FORM without storing anything.
    final JsonTaskForm startForm = response.getBody();

    return storeLegacyForm(formUrl, startForm, fetchType);
  }

  /**
   * POSTs with no body and reports whether the server's AcceptResponse result is exactly
   * "success".
   */
  public boolean acceptTask(final Uri url) {
    // no content is sent with the request
    final ResponseEntity<AcceptResponse> responseEntity =
        templates
            .createTemplate(new MappingJackson2HttpMessageConverter())
            .postForEntity(url.toString(), null, AcceptResponse.class);
    // Calling equals on the constant makes a null result return false, though a null response body
    // itself is not handled here.
    return RESULT_SUCCESS.equals(responseEntity.getBody().getResult());
  }

  /**
   * Runs the full download with no logging context, no prior hash, a DOWNLOADING state and no
   * forced fetch, so any returned form counts as new.
   */
  @VisibleForTesting
  public OfflineFormResponse cacheOfflineFormAndAttachmentsForTesting(Uri url, boolean isTaskForm) {
    return cacheOfflineFormAndAttachments(url, null, isTaskForm, null,
        CachedResponseTable.OfflineFormState.DOWNLOADING, false);
  }

  public OfflineFormResponse cacheOfflineFormAndAttachments(Uri url, LoggingContext loggingContext,
      boolean isTaskForm, final String cachedFormHash,
      CachedResponseTable.OfflineFormState state, boolean alwaysFetch) {
    // Downloads the form and its attachments, then writes the resulting OfflineFormState into the
    // cache table under the URL string. The write is skipped when a provider or the current
    // account is null, but the response is still returned.
    final OfflineFormResponse response = getModernOfflineFormResponse(url, loggingContext,
        cachedFormHash, isTaskForm, state, alwaysFetch);
    if (cacheControllerProvider != null && accountProvider != null
        && accountProvider.getCurrentAccount() != null) {
      cacheControllerProvider.get(accountProvider.getCurrentAccount())
          .updateOfflineState(url.toString(), response.getOfflineFormState());
    }
    return response;
  }

  private OfflineFormResponse getModernOfflineFormResponse(Uri url, LoggingContext loggingContext,
      final String cachedFormHash, boolean isTaskForm, CachedResponseTable.OfflineFormState state,
      boolean alwaysFetch) {
    // Background download of one offline form. It always requests the uncached React form, sends
    // the previous hash so the server can report an unchanged form, and turns the reply into an
    // OfflineFormResponse whose state the caller persists.
    final String urlString = url.toString();
    final SessionManager sessionManager = sessionProvider.get();

    // RequestType.get(true) and getUiResponseConverter(true) fix this fetch to the uncached React
    // format, whatever the caller had cached before.
    final HttpHeaders headers = HttpUtils.getOfflineSailHeaders(HttpUtils.RequestType.get(
        true), sessionManager, preferences, deviceAttributes, false);

    if (loggingContext != null) {
      loggingContext.addToHeaders(headers);
    }

    final HttpMessageConverter uiResponseConverter = getUiResponseConverter(true, sessionManager);

    if (isTaskForm) {
      TalsatraRequest.markAsOfflineTaskForm(headers);
    }

    if (alwaysFetch) {
      TalsatraRequest.markAsOfflineRequestAlwaysFetchFromServer(headers);
    }

    // The previous hash is sent only when non-blank, so first downloads carry no hash header.
    if (!Utils.isStringBlank(cachedFormHash)) {
      headers.add("X-Talsatra-Offline-Cached-Form-Hash", cachedFormHash);
    }

    TalsatraRequest.markToTraceNetworkRequest(
        headers,
        NetworkTraceHeaderType.OFFLINE_FORM_BACKGROUND_FETCH);

    final RestTemplate restTemplate = templates.createTemplate(uiResponseConverter,
        stringHttpMessageConverter());
    restTemplate.setErrorHandler(new FormResponseErrorHandler());
    final HttpEntity<?> request = new HttpEntity<>("", headers);
    final HttpMethod formRequestHttpMethod = HttpMethod.GET;
    // The trace spans only the form exchange; attachment downloads are traced one by one in
    // cacheOfflineFormAttachments.
    final PerformanceTrace performanceTrace = performanceService.newTrace(
        TalsatraPerformanceService.TraceType.DYNAMIC_OFFLINE_SYNC_FORM);
    performanceTrace.start();
    final ResponseEntity<AbstractContainerWrapper> response = restTemplate.exchange(
        urlString,
        formRequestHttpMethod,
        request,
        AbstractContainerWrapper.class);
    performanceTrace.stop();
    final HttpHeaders responseHeaders = response.getHeaders();
    // The response must carry the form hash header; missing or blank means FORM_DOWNLOAD_FAILED,
    // whatever the body held.
    String newCachedHash = null;
    if (responseHeaders != null) {
      newCachedHash = responseHeaders.getFirst("X-Talsatra-Offline-Cached-Form-Hash");
    }

    String message;
    if (Utils.isStringBlank(newCachedHash)) {
      message = "There was an error retrieving the form for: " + urlString;
      return OfflineFormResponse.error(message,
          CachedResponseTable.OfflineFormState.FORM_DOWNLOAD_FAILED);
    }

    final String errorMessage = "Did not receive a React form.";
    Account account = accountProvider.getCurrentAccount();
    if (account != null) {
      CacheController c = cacheControllerProvider.get(account);
      final AbstractContainerWrapper wrapper = response.getBody();
      // Unchanged case: a non-UI FieldContainerWrapper with the same hash as before. E.g. sent
      // "h1", received "h1", state DOWNLOADING gives success("h1") with ALL_CACHED; with state
      // ATTACHMENT_DOWNLOAD_FAILED, only the attachments recorded as failed are retried.
      if (wrapper instanceof FieldContainerWrapper && wrapper.isNonUi() &&
          newCachedHash.equals(cachedFormHash)) {
        Timber.d("Retrieved an unchanged Offline Form for %s", url);
        if (state == CachedResponseTable.OfflineFormState.ATTACHMENT_DOWNLOAD_FAILED) {
          Set<String> uniqueAttachmentsToDownload = c.getFailedDownloadAttachmentUrls(urlString);
          return downloadAttachments(urlString, uniqueAttachmentsToDownload, newCachedHash, alwaysFetch);
        } else {
          return OfflineFormResponse.success(newCachedHash);
        }
      } else if (wrapper instanceof ReactContainerWrapper) {
        final String reactUi = wrapper.getReactUi().getUiJson();
        Set<String> uniqueAttachmentsToDownload = getAttachmentUrls(reactUi);
        c.storeAttachmentsForOfflineForm(urlString, uniqueAttachmentsToDownload);
        return downloadAttachments(urlString, uniqueAttachmentsToDownload, newCachedHash, alwaysFetch);
      } else {
        Timber.w("Did not receive an Offline UI for %s", url);
        return OfflineFormResponse.error(errorMessage,
            CachedResponseTable.OfflineFormState.FORM_DOWNLOAD_FAILED);
      }
    } else {
      Timber.w("Did not receive an Offline UI for %s", url);
      return OfflineFormResponse.error(errorMessage,
          CachedResponseTable.OfflineFormState.FORM_DOWNLOAD_FAILED);
    }
  }

  /**
   * Servers with dynamic offline resolve attachment URIs from the documents the offline evaluator
   * finds in the UI JSON, and a site without an attachment template yields an empty mutable set.
   * Other servers use the modern UI attachments extractor.
   */
  @NonNull
  Set<String> getAttachmentUrls(final String uiJson) {
    final SessionManager sessionManager = sessionProvider.get();
    if (sessionManager.serverSupportsDynamicOffline()) {
      final AttachmentUrlTemplate attachmentUrlTemplate =
          sessionManager.getAttachmentUrlTemplate();

      if (attachmentUrlTemplate == null) {
        // The site has no attachment endpoints
        return Sets.newHashSet();
      }

      return attachmentUrlTemplate.getAttachmentUris(
          offlineEvaluatorController.getOfflineDocuments(uiJson));
    } else {
      return attachmentsExtractorProvider.get(uiJson, sessionManager).getAttachments();
    }
  }

  /**
   * Same as the four-argument form with alwaysFetch false, i.e. without the always-fetch header;
   * used by cacheOfflineFormDependencies.
   */
  @NonNull
  private OfflineFormResponse downloadAttachments(String urlString,
      Set<String> uniqueAttachmentsToDownload, String newCachedHash) {
    return downloadAttachments(urlString, uniqueAttachmentsToDownload, newCachedHash, false);
  }

  @NonNull
  private OfflineFormResponse downloadAttachments(String urlString,
      Set<String> uniqueAttachmentsToDownload, String newCachedHash, boolean alwaysFetch) {
    // Wraps the attachment download result: success keeps newCachedHash with ALL_CACHED, while any
    // failed URL gives ATTACHMENT_DOWNLOAD_FAILED and no hash. An empty set counts as success.
    final boolean attachmentsCached = cacheOfflineFormAttachments(uniqueAttachmentsToDownload, alwaysFetch);
    if (attachmentsCached) {
      return OfflineFormResponse.success(newCachedHash);
    }
    return OfflineFormResponse.error("Attachment download failed for: " + urlString,
        CachedResponseTable.OfflineFormState.ATTACHMENT_DOWNLOAD_FAILED);
  }

  public void cacheOfflineFormDependencies(String formHash, String urlString,
      CachedResponseTable.OfflineFormState state,
      final String attachmentExtractionJson,
      final String formGetJson) {
    // Re-checks an already cached form after a foreground fetch. It needs both a cached response
    // for urlString and a non-null formGetJson; otherwise it only logs.
    final CacheController cacheController = cacheControllerProvider.get(accountProvider.getCurrentAccount());
    final CachedResponse response = cacheController.getCachedResponse(urlString);
    if (response != null && formGetJson != null) {
      //  Refresh background tasks monitor
      if (offlineEvaluatorController.uiHasProcessTaskLink(formGetJson)) {
        Timber.d("Initiate OfflineFormDownloadWorker to fetch offline tasks on pull to refresh");
        OfflineFormsDownloadWorker.Companion.queueOneTimeWorker(OfflineFormType.TASK, false, accountProvider);
      }
      final HttpHeaders responseHeaders = response.getHttpHeaders();
      // The cached response must hold the hash header, since a null currentHash would fail on
      // equals.
      final String currentHash = responseHeaders.getFirst("X-Talsatra-Offline-Cached-Form-Hash");
      // Matching hashes leave the state unchanged unless the last attempt failed on attachments,
      // in which case only the recorded failed URLs are retried and the new state is written.
      if (currentHash.equals(formHash)) {
        Timber.d("Retrieved an unchanged Offline Form for %s", urlString);
        if (state == CachedResponseTable.OfflineFormState.ATTACHMENT_DOWNLOAD_FAILED) {
          Set<String> uniqueAttachmentsToDownload = cacheController.getFailedDownloadAttachmentUrls(urlString);
          final OfflineFormResponse offlineFormResponse = downloadAttachments(urlString, uniqueAttachmentsToDownload, currentHash);
          cacheController.updateOfflineState(urlString, offlineFormResponse.getOfflineFormState());
        }
      } else {
        // Different hashes mean the form changed: its attachments are extracted again from
        // attachmentExtractionJson, recorded, downloaded, and the outcome is written as the new
        // offline state.
        final Set<String> uniqueAttachmentsToDownload = getAttachmentUrls(attachmentExtractionJson);
        cacheController.storeAttachmentsForOfflineForm(urlString, uniqueAttachmentsToDownload);
        final OfflineFormResponse offlineFormResponse = downloadAttachments(urlString, uniqueAttachmentsToDownload, currentHash);
        cacheController
            .updateOfflineState(
                urlString, offlineFormResponse.getOfflineFormState());
      }
    } else {
      Timber.d("Response not cached for url %s", urlString);
    }
  }

  /**
   * Returns true for a null or empty set and false when no account exists. URLs already in the
   * cache are skipped, and every other URL is fetched with a raw GET flagged as an offline-form
   * attachment.
   */
  boolean cacheOfflineFormAttachments(final Set<String> uniqueAttachmentUrls, boolean alwaysFetch) {
    boolean attachmentsCached = true;
    if (uniqueAttachmentUrls != null && !uniqueAttachmentUrls.isEmpty()) {
      Account account = accountProvider.getCurrentAccount();
      if (account == null) {
        return false;
      }
      CacheController c = cacheControllerProvider.get(account);
      final ClientHttpRequestFactory factory = requestFactoryProvider.get();
      for (String attachmentUrl : uniqueAttachmentUrls) {
        if (c.hasCachedResponse(attachmentUrl)) {
          continue;
        }
        try {
          final ClientHttpRequest request = factory
              .createRequest(new URI(attachmentUrl), HttpMethod.GET);
          TalsatraRequest.markAsOfflineFormAttachment(request.getHeaders());
          if (alwaysFetch) {
            TalsatraRequest.markAsOfflineRequestAlwaysFetchFromServer(request.getHeaders());
          }
          final PerformanceTrace performanceTrace = performanceService.newTrace(
              TalsatraPerformanceService.TraceType.DYNAMIC_OFFLINE_SYNC_ATTACHMENT);
          performanceTrace.start();
          // The response is closed without reading its body; this method only checks that the
          // request completes without throwing.
          request.execute().close();
          performanceTrace.stop();
        } catch (Exception e) {
          Timber.e(e, "Fail to download attachment %s", attachmentUrl);
          attachmentsCached = false;
          // An offline exception ends the loop, since the remaining URLs are not tried. Other
          // failures continue, e.g. with three URLs where the second throws a non-offline error,
          // the third is still fetched and the result is false.
          if (ClientOfflineException.isOfflineException(e)) {
            break;
          }
        }
      }
    }
    return attachmentsCached;
  }

  private @Nullable FormResult storeWrappedForm(@Nullable Uri formUrl,
      @Nullable AbstractContainerWrapper wrapper, FetchType expectedType) {
    // A null wrapper means the exchange had no body.
    if (wrapper == null) {
      // No form returned
      return FormResult.NO_FORM;
    }
    // Precedence is React, then dynamic, then legacy, and each needs both its flag and a non-null
    // payload. E.g. OFFLINE_ACTION with a dynamic UI gives DYNAMIC_START_FORM, and OFFLINE_TASK
    // with a React UI gives REACT_TASK, not OFFLINE_TASK.
    if (wrapper.isReactUi() && wrapper.getReactUi() != null) {
      storeReactForm(formUrl, wrapper.getReactUi());
      // storeReactForm clears lastFormUuid, so this assignment must follow it, or React forms
      // would lose their offline UUID.
      lastFormUuid = wrapper.getOfflineFormUuid();
      return expectedType.isAction() ? FormResult.REACT_START_FORM : FormResult.REACT_TASK;
    } else if (wrapper.isDynamicUi() && wrapper.getDynamicUi() != null) {
      storedForms.put(formUrl, wrapper.getDynamicUi());
      lastFormUuid = wrapper.getOfflineFormUuid();
      // Only the dynamic branch returns OFFLINE_TASK, and only when the caller expected
      // OFFLINE_TASK.
      if (expectedType == FetchType.OFFLINE_TASK) {
        return FormResult.OFFLINE_TASK;
      } else {
        return expectedType.isAction() ? FormResult.DYNAMIC_START_FORM : FormResult.DYNAMIC_TASK;
      }
    } else if (wrapper.isLegacy() && wrapper.getLegacyForm() != null) {
      // Legacy forms leave lastFormUuid as it was.
      storedForms.put(formUrl, wrapper.getLegacyForm());
      return expectedType.isAction() ? FormResult.LEGACY_START_FORM : FormResult.LEGACY_TASK;
    } else {
      // no form returned
      return FormResult.NO_FORM;
    }
  }

  public void storeReactForm(final Uri formUrl, final ReactUserInterface ui) {
    // Also used directly by callers. Clearing lastFormUuid means a React form stored this way
    // reports no offline UUID unless storeWrappedForm sets one right after. Any earlier entry for
    // formUrl is replaced.
    lastFormUuid = null;
    storedForms.put(formUrl, ui);
  }

  /**
   * Stores a valid legacy form in memory and returns the next form's type
   *
   * @return the next form type, or NO_FORM if the form is invalid
   */
  public FormResult storeLegacyForm(@Nullable Uri formUrl, @Nullable JsonTaskForm startForm,
      FetchType expectedType) {

    // A null form or a form without data stores nothing and returns NO_FORM. Callers catch
    // FormNotMobileException around this method; if it is thrown, it comes before the put, so
    // nothing is stored.
    boolean hasData = startForm != null && startForm.getData() != null;
    if (hasData) {
      // With non-SAIL forms disabled, a placeholder unsupported-component TaskForm is stored
      // instead of one built from the JSON, and the result is still a LEGACY_* value.
      TaskForm legacyForm = clientFeatures.enableNonSailForms()
          ? new TaskForm(
              startForm,
              new ComponentCreatorFactory(),
              new UriTemplateProviderBuilderImpl().build()
          ) : TaskForm.forUnsupportedComponentUi();
      storedForms.put(formUrl, legacyForm);
    }

    FormResult result;
    if (!hasData) {
      result = FormResult.NO_FORM;
    } else if (expectedType.isAction()) {
      result = FormResult.LEGACY_START_FORM;
    } else {
      result = FormResult.LEGACY_TASK;
    }
    return result;
  }

  public TaskForm popStoredLegacyForm(@Nullable Uri formUrl) {
    // The entry is removed whatever its type, so a non-TaskForm entry is discarded and null is
    // returned.
    Object storedForm = storedForms.get(formUrl);
    storedForms.remove(formUrl);
    return storedForm instanceof TaskForm ? (TaskForm) storedForm : null;
  }

  public DynamicUserInterface popStoredSAILUi(@Nullable Uri formUrl) {
    // Like popStoredLegacyForm: the entry is always removed, and null is returned unless it was a
    // DynamicUserInterface.
    Object storedForm = storedForms.get(formUrl);
    storedForms.remove(formUrl);
    return storedForm instanceof DynamicUserInterface ? (DynamicUserInterface) storedForm : null;
  }

  @Deprecated
  public ReactUserInterface popStoredReactUi(@Nullable Uri formUrl) {
    // Removes and type-checks in one call; an entry of another type is dropped and null is
    // returned.
    Object storedForm = storedForms.remove(formUrl);
    return storedForm instanceof ReactUserInterface ? (ReactUserInterface) storedForm : null;
  }

  public Object popStoredFormData(@Nullable Uri formUrl) {
    // Returns whatever was stored, such as a TaskForm, DynamicUserInterface, ReactUserInterface or
    // ModernPendingUiData from initializeOfflineEvaluatorToOpenForm, and removes it.
    return storedForms.remove(formUrl);
  }

  public String getReactUiTitle(@Nullable Uri formUrl) {
    // Peeks without removing, so the form can still be popped afterwards; non-React entries give
    // null.
    Object storedForm = storedForms.get(formUrl);
    return storedForm instanceof ReactUserInterface ? ((ReactUserInterface) storedForm).getTitle()
        : null;
  }

  /**
   * Only for use during testing
   */
  public FieldContainer getStoredLegacyFormForTesting(@Nullable Uri formUrl) {
    // Peek without removal; acceptAndStorePreviousTaskForm also calls it to check for a start
    // form.
    Object storedForm = storedForms.get(formUrl);
    return storedForm instanceof FieldContainer ? (FieldContainer) storedForm : null;
  }

  /**
   * Only for use during testing
   */
  public ReactUserInterface getStoredReactFormForTesting(@Nullable Uri formUrl) {
    Object storedForm = storedForms.get(formUrl);
    return storedForm instanceof ReactUserInterface ? (ReactUserInterface) storedForm : null;
  }

  /**
   * Only for use during testing
   */
  public Object getStoredFormDataForTesting(@Nullable Uri formUrl) {
    return storedForms.get(formUrl);
  }

  private FormResult startActionWithNoForm(final Uri nextActionUrl, boolean offline,
      boolean doNotUseCached) {
    // Starts a chained action that has no form of its own. SAIL servers get a POST of an empty
    // dictionary, and others a POST of an empty LabelValueTable. The result is stored as
    // FetchType.TASK, so it is never a START_FORM value.
    final SessionManager sessionManager = sessionProvider.get();

    if (sessionManager.isSAILSupported()) {
      final TypeService typeService = sessionManager.getTypeService();
      final TypedValueHttpMessageConverter requestConverter = new TypedValueHttpMessageConverter(
          typeService);
      if (offline) {
        // The offline flag only drops the stateful cache headers from the request converter; the
        // headers below are still the online SAIL ones.
        requestConverter.setIncludeStatefulCacheHeaders(false);
      }

      final HttpMessageConverter uiResponseConverter = getUiResponseConverter(doNotUseCached, sessionManager);

      HttpHeaders headers = HttpUtils.getSailHeaders(HttpUtils.RequestType.get(doNotUseCached),
          sessionManager, preferences, deviceAttributes);

      final TypedValue emptyDictionary = new TypedValue(TalsatraTypeLong.DICTIONARY,
          new HashMap<>());

      TalsatraRequest.markToTraceNetworkRequest(headers, NetworkTraceHeaderType.ONLINE_FORM_FETCH);

      final AbstractContainerWrapper wrapper = exchangeSailUi(HttpMethod.POST,
          nextActionUrl.toString(), headers, uiResponseConverter, emptyDictionary, requestConverter);
      return storeWrappedForm(nextActionUrl, wrapper, FetchType.TASK);
    } else {
      // Legacy chain: the reply is extracted into a JsonTaskForm, and a form that is not mobile
      // enabled ends the chain with NO_FORM.
      final RestTemplate restTemplate = templates.createTemplate(new LabelValueTableXmlHttpMessageConverter());
      restTemplate.setErrorHandler(new FormResponseErrorHandler());
      final LegacyFormSubmissionRequest request = new LegacyFormSubmissionRequest(
          new LabelValueTable(), deviceAttributes.getColumnFormat());
      final SubmissionResponseExtractor.LegacyFormExtractor responseExtractor =
          new SubmissionResponseExtractor.LegacyFormExtractor(deviceAttributes.getColumnFormat());
      final JsonTaskForm startForm = restTemplate.execute(nextActionUrl.toString(),
          HttpMethod.POST, request, responseExtractor);
      try {
        return storeLegacyForm(nextActionUrl, startForm, FetchType.TASK);
      } catch (FormNotMobileException ignored) {
        Timber.e("The retrieved form was not mobile enabled, breaking chain.");
        return FormResult.NO_FORM;
      }
    }
  }

  /**
   * Start a process with no form, using the given start process URL.
   */
  public ActionFormRetrievalResult startProcessWithParameters(Uri url, boolean doNotUseCached) {
    // POSTs an empty dictionary to start the process. The reply either reports a completed
    // submission, carrying an optional banner, or holds a form that is stored under url.
    final SessionManager sessionManager = sessionProvider.get();
    final TypedValue emptyDictionary = new TypedValue(TalsatraTypeLong.DICTIONARY,
        new HashMap<>());
    RestTemplate restTemplate = templates.createTemplate(
        getUiResponseConverter(doNotUseCached, sessionManager),
        new TypedValueHttpMessageConverter(sessionManager.getTypeService())
    );
    HttpHeaders headers = HttpUtils.getSailHeaders(HttpUtils.RequestType.get(doNotUseCached),
        sessionManager, preferences, deviceAttributes);
    TalsatraRequest.markToTraceNetworkRequest(headers, NetworkTraceHeaderType.ONLINE_FORM_FETCH);
    HttpEntity<TypedValue> requestEntity = new HttpEntity<>(emptyDictionary, headers);

    restTemplate.setErrorHandler(new FormResponseErrorHandler());

    ResponseEntity<FieldContainerWrapper> responseEntity =
        restTemplate.exchange(url.toString(), HttpMethod.POST, requestEntity,
            FieldContainerWrapper.class);
    final AbstractContainerWrapper wrappedForm = responseEntity.getBody();
    HttpHeaders responseHeaders = responseEntity.getHeaders();

    // The response must have a body, since wrappedForm is dereferenced without a null check.
    if (wrappedForm.isSubmissionComplete()) {
      final String bannerMessage;
      // Both checks are needed: the header key may be present with a null list. Only the first
      // header value becomes the banner.
      if (responseHeaders.containsKey(BANNER_MESSAGE_KEY) && responseHeaders.get(BANNER_MESSAGE_KEY) != null) {
        bannerMessage = responseHeaders.get(BANNER_MESSAGE_KEY).get(0);
      } else {
        bannerMessage = null;
      }
      return ActionFormRetrievalResult.formSubmitted(bannerMessage);
    } else {
      // 201 CREATED stores the form as a task and any other status as an action, e.g. a dynamic UI
      // with 201 gives DYNAMIC_TASK and with 200 gives DYNAMIC_START_FORM.
      FormResult formResult = storeWrappedForm(url, wrappedForm, (responseEntity.getStatusCode() == HttpStatus.CREATED
          ? FetchType.TASK : FetchType.ACTION));
      return ActionFormRetrievalResult.withFormResult(formResult, null);
    }
  }

  /**
   * Submit a task form to <code>url</code>.
   */
  public FormResult submitTaskForm(final Uri url, final FieldContainer form, final LabelValue button,
      final String taskId, boolean doNotUseCached, final List<Feed> feedsWithEntry) {
    final SessionManager sessionManager = sessionProvider.get();
    // The SAIL branch sends the form values and the pressed button as one dictionary TypedValue
    // and stores the reply under url as a task; feedsWithEntry and taskId are not used on this
    // branch.
    if (sessionManager.isSAILSupported()) {
      final TypeService typeService = sessionManager.getTypeService();
      final TypedValue typedValues = form.getValuesAsDictionaryTypedValue(typeService, button);
      final HttpMessageConverter uiResponseConverter = getUiResponseConverter(doNotUseCached, sessionManager);
      HttpHeaders headers = HttpUtils.getSailHeaders(HttpUtils.RequestType.get(doNotUseCached),
          sessionManager, preferences, deviceAttributes);
      final AbstractContainerWrapper wrapper = exchangeSailUi(HttpMethod.POST,
          url.toString(), headers, uiResponseConverter, typedValues,
          new TypedValueHttpMessageConverter(sessionManager.getTypeService()));
      return storeWrappedForm(url, wrapper, FetchType.TASK);
    } else {
      final RestTemplate restTemplate = templates.createTemplate(
          new LabelValueTableXmlHttpMessageConverter(),
          new FormJsonMessageConverter(deviceAttributes.getColumnFormat()));

      // false here versus true in uploadInlineFile selects a different mode of the same legacy
      // error handler.
      restTemplate.setErrorHandler(new LegacyFormSubmissionResponseErrorHandler(false));

      final LegacyFormSubmissionRequest request = new LegacyFormSubmissionRequest(
          form.getLabelValueTable(button),
          deviceAttributes.getColumnFormat());
      final SubmissionResponseExtractor.LegacyFormExtractor responseExtractor =
          new SubmissionResponseExtractor.LegacyFormExtractor(deviceAttributes.getColumnFormat());
      final JsonTaskForm nextForm = restTemplate.execute(url.toString(), HttpMethod.POST,
          request, responseExtractor);

      // no next form: remove the task from the feeds
      if (nextForm == null && feedsWithEntry != null) {
        for (Feed feed : feedsWithEntry) {
          feed.removeEntry(taskId);
        }
      }

      try {
        return storeLegacyForm(url, nextForm, FetchType.TASK);
      } catch (FormNotMobileException ignored) {
        // A next form that is not mobile enabled also removes the task from the feeds, so the
        // chain ends as if no form came back.
        if (feedsWithEntry != null) {
          for (Feed feed : feedsWithEntry) {
            feed.removeEntry(taskId);
          }
        }
        Timber.e("The retrieved form was not mobile enabled, breaking chain.");
        return FormResult.NO_FORM;
      }
    }
  }

  public void saveFormValues(final Uri url, final LabelValueTable labelValues) {
    // PUTs the label/value table as the body, written by LabelValueTableXmlHttpMessageConverter;
    // nothing from the reply is returned.
    final RestTemplate restTemplate = templates
        .createTemplate(new LabelValueTableXmlHttpMessageConverter());
    restTemplate.put(url.toString(), labelValues);
  }

  public PagingGridData getGridPage(int page, int pageSize, boolean sortAscending,
      final Uri pagingUrl) {
    // Appends page, page size and sort order as three raw path segments, e.g. page 2, size 25,
    // ascending true turn ".../paging" into ".../paging/2/25/true".
    final Uri url = pagingUrl.buildUpon()
        .appendEncodedPath(Integer.toString(page))
        .appendEncodedPath(Integer.toString(pageSize))
        .appendEncodedPath(Boolean.toString(sortAscending))
        .build();
    final RestTemplate restTemplate = templates.createTemplate(
        new MappingJackson2HttpMessageConverter());
    restTemplate.setErrorHandler(new GridResponseErrorHandler());
    return restTemplate.getForObject(url.toString(), PagingGridData.class);
  }

  /**
   * Performs reevaluation and returns the result, or returns null if reevaluation was not possible
   */
  public ReevaluationResponse reevaluate(@NonNull List<ReevaluationRequest> requests,
      @Nullable TypedValue currentState, @Nullable String offlineFormUuid, @NonNull Uri url) {
    // Same as the five-argument form with no logging context, so no extra headers are added.
    return reevaluate(requests, currentState, offlineFormUuid, url, null);
  }

  /**
   * Performs reevaluation and returns the result, or returns null if reevaluation was not possible
   */
  public ReevaluationResponse reevaluate(@NonNull List<ReevaluationRequest> requests,
      @Nullable TypedValue currentState, @Nullable String offlineFormUuid, @NonNull Uri url,
      LoggingContext loggingContext) {
    final SessionManager sessionManager = sessionProvider.get();
    final TypeService typeService = sessionManager.getTypeService();
    // Builds a UiConfig view of currentState and clears its ui and links before the updates are
    // set.
    UiConfig reevaluationRequest = (UiConfig) CdtModelFactory.create(
        Utils.getIsTypedValue(currentState, typeService), typeService);

    reevaluationRequest.setUi(null);
    reevaluationRequest.setLinks(null);

    TypedValue updates;
    // Two encodings. The list format keeps every request in order as a NamedTypedValue of saveInto
    // and value, a null value becoming a NULL typed value. The dictionary format keys by saveInto,
    // so of two requests with the same saveInto only the later one is kept.
    if (sessionManager.isNtvListFormatSupported()) {
      List<TypedValue> listOfUpdates = Lists.newArrayListWithExpectedSize(requests.size());
      for (ReevaluationRequest request : requests) {
        NamedTypedValue typedValue = new NamedTypedValue(typeService);
        typedValue.setName(request.getSaveInto());

        TypedValue requestValue = request.getValue();
        if (requestValue == null) {
          typedValue.setValue(new TypedValue(TalsatraTypeLong.NULL, null));
        } else {
          typedValue.setValue(requestValue);
        }

        // Each NamedTypedValue is rewrapped as a plain TypedValue of its own datatype id, so the
        // list can be built with Datatypes.asTypedValueList.
        TypedValue typedValueTypedValue = new TypedValue(
            typedValue.datatype().getId(), typedValue.value());
        listOfUpdates.add(typedValueTypedValue);
      }

      updates = Datatypes.asTypedValueList(listOfUpdates, typeService, false);
    } else {
      updates = new TypedValue(TalsatraTypeLong.DICTIONARY, new HashMap<>());
      final Facade<TypedValue> dictionary = TvFacade.create(updates, typeService);
      for (ReevaluationRequest request : requests) {
        // a missing value is sent as a null typed value
        if (request.getValue() == null) {
          dictionary.set(request.getSaveInto(), new TypedValue(TalsatraTypeLong.NULL));
        } else {
          dictionary.set(request.getSaveInto(), request.getValue());
        }
      }
    }

    reevaluationRequest.setUpdates(updates);

    final TypedValueHttpMessageConverter requestConverter = new TypedValueHttpMessageConverter(
        typeService);
    final FieldContainerTypedValueMessageConverter responseConverter;

    // An offline UUID selects OfflineFormMessageConverter bound to the account database and drops
    // stateful cache headers from the request; otherwise the online FieldContainer converter reads
    // the reply.
    if (offlineFormUuid != null) {
      Account account = accountProvider.getCurrentAccount();
      AccountDataDb db = accountDataProvider.get(account);
      responseConverter = new OfflineFormMessageConverter(offlineFormUuid, deviceAttributes,
          sessionManager, db);
      requestConverter.setIncludeStatefulCacheHeaders(false);
    } else {
      responseConverter = new FieldContainerTypedValueMessageConverter(sessionManager,
          deviceAttributes);
    }

    // Only the logging context adds headers here; no SAIL headers are built for reevaluation.
    HttpHeaders headers = new HttpHeaders();
    if (loggingContext != null) {
      loggingContext.addToHeaders(headers);
    }

    HttpEntity<TypedValue> requestEntity = new HttpEntity<>(currentState, headers);

    final RestTemplate restTemplate = templates.createTemplate(responseConverter, requestConverter);
    restTemplate.setErrorHandler(new ReevaluationResponseErrorHandler());

    ResponseEntity<FieldContainerWrapper> responseEntity =
        restTemplate.exchange(url.toString(), HttpMethod.POST, requestEntity,
            FieldContainerWrapper.class);

    final AbstractContainerWrapper response = responseEntity.getBody();
    // The status code goes along because 201 CREATED marks a chained task in
    // getReevaluationResponse.
    return getReevaluationResponse(response, url, responseEntity.getStatusCode());
  }

  public void reset() {
    // Drops every stored form; lastFormUuid is left as it is.
    storedForms.clear();
  }

  private HttpEntity<String> getFormRequestEntity(String messageBody) {
    // Content-Type is text/plain UTF-8 and Accept is the single mobile type for the device's
    // column format: TWO_COLUMNS gets the two-column type, every other format the one-column type.
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MEDIA_TYPE_TEXT_UTF8);
    final MediaType supportedMobileContentType;
    if (deviceAttributes.getColumnFormat() == ColumnFormat.TWO_COLUMNS) {
      supportedMobileContentType = MediaTypes.TALSATRA_MOBILE_TWO_COLUMNS;
    } else {
      supportedMobileContentType = MediaTypes.TALSATRA_MOBILE_ONE_COLUMN;
    }

    headers.setAccept(Collections.singletonList(supportedMobileContentType));

    // A blank body gives a headers-only entity, so GETs carry no body; non-blank text is sent as
    // is.
    if (Utils.isStringBlank(messageBody)) {
      return new HttpEntity<>(headers);
    } else {
      return new HttpEntity<>(messageBody, headers);
    }
  }

  public ModernPendingUiData getReactPendingFormData(final String offlineFormUuid,
      final OfflineForm offlineForm) {
    // Two routes. If an offline evaluator is ready and saved reevaluations exist, the evaluator
    // replays them on the original UI. If it throws, the error is logged and the disk route
    // follows. A null UI from the evaluator returns null at once.
    final OfflineFormManager offlineFormManager = offlineFormManagerFactory.get(offlineFormUuid);
    List<ReactReevaluationRequest> reevaluations = getReevaluationRequestList(
        offlineFormManager.getReevaluationRequests());
    if (offlineEvaluatorController.isOfflineEvaluatorAvailableForForm(offlineFormUuid)
        && !reevaluations.isEmpty()) {
      try {
        final String ui = getUiConfigWithUpdates(offlineFormUuid,
            offlineForm.getOriginalUiConfigJson(), reevaluations);
        if (ui == null) {
          return null;
        }
        // The same list serves as both pending and all requests, with an empty file upload state.
        return new ModernPendingUiData(ui, offlineFormUuid, reevaluations, reevaluations, "");
      } catch (Exception e) {
        Timber.e(e, "Exception when getting the pending DO form");
      }
    }
    final SessionManager sessionManager = sessionProvider.get();
    final String ui;
    final String fileUploadState;
    try {
      // Disk route: the latest UI JSON and upload state are read from storage, and an IOException
      // becomes a RuntimeException naming the UUID.
      ui = offlineForm.getLatestUiConfigJson(sessionManager);
      fileUploadState = offlineForm.getFileUploadState();
    } catch (IOException e) {
      throw new RuntimeException(
          "Could not read Pending Form data from disk, UUID=" + offlineFormUuid);
    }

    reevaluations = getReevaluationRequestList(
        offlineFormManager.getPendingReevaluationRequests());
    // On the disk route the all-requests list is a new empty list, and only requests still pending
    // are passed.
    final List<ReactReevaluationRequest> allReevaluations = new ArrayList<>();
    return new ModernPendingUiData(ui, offlineFormUuid, reevaluations, allReevaluations,
        fileUploadState);
  }

  private String getUiConfigWithUpdates(final String offlineFormUuid,
      final String originalUiConfigJson,
      final List<ReactReevaluationRequest> reevaluations)
      throws Exception {
    // Builds {"#t":"UiConfig","updates":{"#t":"SaveRequest?list","#v":[one map per
    // reevaluation]},"uuid":…,"context":…}, with uuid and context copied from the original UI
    // config. The evaluator applies it, and its UI string is returned.
    final List<Map<String, Object>> updates = Lists.newArrayList();
    for (final ReactReevaluationRequest reevaluation : reevaluations) {
      updates.add(Json.convertToMap(reevaluation.getReactValue()));
    }
    final Map<String, Object> originalUiConfig = Json.m().readValue(originalUiConfigJson,
        Json.MAP_TYPE_REFERENCE);

    final Map<String, Object> valueList = new ImmutableMap.Builder<String, Object>()
        .put("#t", "SaveRequest?list")
        .put("#v", updates)
        .build();

    // Guava's ImmutableMap.Builder rejects null values, so an original config without "uuid" or
    // "context" throws here, and getReactPendingFormData catches it as a general Exception.
    final Map<String, Object> uiConfig = new ImmutableMap.Builder<String, Object>()
        .put("#t", "UiConfig")
        .put("updates", valueList)
        .put("uuid", originalUiConfig.get("uuid"))
        .put("context", originalUiConfig.get("context"))
        .build();

    final String uiConfigJson = Json.m().writeValueAsString(uiConfig);
    return offlineEvaluatorController.applyPendingChangesToUi(offlineFormUuid, uiConfigJson).getUi();
  }

  @NonNull
  private List<ReactReevaluationRequest> getReevaluationRequestList(
      final List<ReevaluationRequest> reevaluationRequests) {
    // Every request must be a ReactReevaluationRequest, or the cast throws ClassCastException.
    List<ReactReevaluationRequest> reevaluations = Lists
        .newArrayListWithCapacity(reevaluationRequests.size());
    for (final ReevaluationRequest reevaluation : reevaluationRequests) {
      reevaluations.add((ReactReevaluationRequest) reevaluation);
    }
    return reevaluations;
  }

  public String createReactBackupPendingForm(final OfflineForm offlineForm) {
    // Backup steps run in order: create the backup row with the last evaluated index, copy the
    // requests under the backup UUID, then put the original into an editing status and delete its
    // last request unless it was SAVED. Returns the backup UUID, or null for a null form.
    if (offlineForm == null) {
      Timber.d("Cannot create backup form because offline form is null.");
      return null;
    }
    final OfflineFormManager offlineFormManager = offlineFormManagerFactory.get(
        offlineForm.getFormUuid());
    final String backupUuid = createBackupFormInDb(offlineForm, offlineFormManager);
    final List<ReevaluationRequest> reevaluationRequests = offlineFormManager
        .getReevaluationRequests();
    copyReevaluationRequestsToBackupForm(backupUuid, reevaluationRequests);
    deleteSubmitRequestAndUpdateFormStatusForEditing(offlineFormManager, offlineForm.getStatus(),
        reevaluationRequests);
    return backupUuid;
  }

  @NonNull
  private String createBackupFormInDb(final OfflineForm offlineForm,
      final OfflineFormManager offlineFormManager) {
    try {
      // An IOException from the table becomes a RuntimeException that keeps the cause.
      return getOfflineFormTable().createBackupForm(offlineForm,
          offlineFormManager.getLastEvaluatedRequestIndex());
    } catch (IOException e) {
      throw new RuntimeException(
          "Could not create backup form in db, UUID=" + offlineForm.getFormUuid(), e);
    }
  }

  private void copyReevaluationRequestsToBackupForm(final String backupUuid,
      final List<ReevaluationRequest> reevaluationRequests) {
    final ReevaluationRequestTable reevaluationRequestTable = getRequestTable();
    for (ReevaluationRequest reevaluationRequest : reevaluationRequests) {
      ReactReevaluationRequest dbRequest = (ReactReevaluationRequest) reevaluationRequest;
      // Clearing the id makes each create insert a new row for the backup. The objects themselves
      // are changed to the backup UUID, and the later deletion only reads their index.
      dbRequest.setId(null);
      dbRequest.setFormUuid(backupUuid);
      reevaluationRequestTable.createReevaluationRequest(dbRequest);
    }
  }

  public void initializeOfflineEvaluatorToOpenForm(final String offlineFormUuid,
      final OfflineForm offlineForm) {
    // Reads the original UI, the latest reevaluated UI and the latest context from disk; an
    // IOException becomes a RuntimeException naming the UUID.
    final OfflineFormManager offlineFormManager = offlineFormManagerFactory.get(offlineFormUuid);
    final OfflineForm.OfflineFormStatus status = offlineForm.getStatus();

    final List<ReevaluationRequest> reevaluations = offlineFormManager.getReevaluationRequests();
    final String initialUiConfigJson;
    final String ui;
    final String contextJson;
    try {
      initialUiConfigJson = offlineForm.getOriginalUiConfigJson();
      ui = offlineForm.getLatestOfflineReevaluatedUiConfigJson();
      contextJson = offlineForm.getLatestContextJson();
    } catch (IOException e) {
      throw new RuntimeException("Could not open offline form, UUID=" + offlineFormUuid);
    }
    final String uiToStore;
    final String contextJsonToStore;
    // Any other status passes null UI and context, so the evaluator starts from the original
    // config plus reevaluations, and the UI data comes from getUiDataWithPendingChanges.
    if (status == OfflineForm.OfflineFormStatus.SAVED
        || OfflineForm.OfflineFormStatus.isFormRecoverable(status)) {
      // For saved or recoverable forms, the stored ui and context are used as the saved state.
      uiToStore = ui;
      contextJsonToStore = contextJson;
    } else {
      uiToStore = null;
      contextJsonToStore = null;
    }
    createOfflineEvaluator(offlineForm, status, offlineFormUuid, initialUiConfigJson, uiToStore,
        reevaluations, contextJsonToStore);
    final ModernPendingUiData pendingUiData = getLatestReevaluatedUiData(offlineFormUuid,
        offlineForm, offlineFormManager, uiToStore);
    // Stored under the form's GET URL as ModernPendingUiData, so popStoredFormData with that Uri
    // returns it.
    storedForms.put(Uri.parse(offlineForm.getFormGetUrl()), pendingUiData);
  }

  private void deleteSubmitRequestAndUpdateFormStatusForEditing(
      final OfflineFormManager offlineFormManager,
      final OfflineForm.OfflineFormStatus status,
      final List<ReevaluationRequest> reevaluations) {
    // Sets the editing status first. For any status other than SAVED, the last request in the list
    // is deleted by its index; an empty list would make get(-1) throw.
    offlineFormManager.updateFormStatus(OfflineForm.OfflineFormStatus.getFormStatusForEditing(status));

    if (status != OfflineForm.OfflineFormStatus.SAVED) {
      final ReactReevaluationRequest requestToDelete =
          (ReactReevaluationRequest) reevaluations.get(reevaluations.size() - 1);
      offlineFormManager.deleteReevaluationRequest(requestToDelete.getIndex().intValue());
    }
  }

  private ModernPendingUiData getLatestReevaluatedUiData(final String offlineFormUuid,
      final OfflineForm offlineForm,
      final OfflineFormManager offlineFormManager,
      final String latestOfflineUiConfigJson) {
    final ModernPendingUiData pendingUiData;
    // A stored UI is used as is, with all saved requests as both pending and all lists. Without
    // one, the pending-form route is used, which throws when no UI can be built.
    if (latestOfflineUiConfigJson != null) {
      List<ReactReevaluationRequest> pendingEvaluations = getReevaluationRequestList(
          offlineFormManager.getReevaluationRequests());
      pendingUiData = new ModernPendingUiData(latestOfflineUiConfigJson, offlineFormUuid,
          pendingEvaluations, pendingEvaluations, "");
    } else {
      pendingUiData = getUiDataWithPendingChanges(offlineFormUuid, offlineForm);
    }
    return pendingUiData;
  }

  void createOfflineEvaluator(final OfflineForm offlineForm, final OfflineForm.OfflineFormStatus status,
      final String offlineFormUuid,
      final String initialUiConfigJson, final String ui,
      final List<ReevaluationRequest> reevaluations, final String contextJson) {
    // Nothing is initialised when the form has no offline bundle version, so no evaluator exists
    // for it.
    final String offlineBundleVersion = offlineForm.getOfflineBundleVersion();
    if (offlineBundleVersion != null) {
      final SessionManager sessionManager = sessionProvider.get();
      final String featuresJson = HttpUtils
          .getReactDefaultFeatures(sessionManager, preferences, true)
          .buildExtended();
      final Map<Integer, String> fileUploadErrors;
      // Upload errors are parsed from the submission error only for FILE_UPLOAD_FAILED forms, and
      // IRREVOCABLY_FAILED is passed on as a flag.
      if (status == OfflineForm.OfflineFormStatus.FILE_UPLOAD_FAILED) {
        fileUploadErrors = FileUploadErrors.fromString(offlineForm.getSubmissionError())
            .getFileUploadErrors();
      } else {
        fileUploadErrors = null;
      }
      offlineEvaluatorController.initializeEvaluatorForPendingForm(
          accountDataProvider.get(accountProvider.getCurrentAccount()),
          offlineFormUuid,
          initialUiConfigJson,
          featuresJson,
          sessionManager.getLocaleMaps(),
          offlineBundleVersion,
          offlineForm.getFileUploadState(),
          status == OfflineForm.OfflineFormStatus.IRREVOCABLY_FAILED,
          reevaluations,
          fileUploadErrors,
          ui,
          deviceAttributes.isLargeDevice(),
          contextJson);
    }
  }

  private ModernPendingUiData getUiDataWithPendingChanges(final String offlineFormUuid,
      final OfflineForm offlineForm) {
    final ModernPendingUiData pendingData = getReactPendingFormData(offlineFormUuid, offlineForm);
    // A null result or empty UI is logged to analytics and turned into a RuntimeException, so
    // callers never receive empty pending data.
    if (pendingData == null || Strings.isNullOrEmpty(pendingData.current)) {
      analyticsService.failedPendingFormLoad();
      Timber.e("Pending form failed to load because pendingData or the ui is null.");
      throw new RuntimeException("Could not load pending form.");
    }
    return pendingData;
  }

  public void restoreFromBackup(final String offlineFormUuid) {
    // Loads the backup through a manager keyed by the backup UUID. If there is no backup, the
    // original form is deleted instead of restored.
    final String backupFormUuid = OfflineForm.getBackupFormUuid(offlineFormUuid);
    final OfflineFormManager offlineFormManager = offlineFormManagerFactory.get(backupFormUuid);
    final OfflineForm offlineForm = offlineFormManager.getOfflineForm();
    if (offlineForm != null) {
      restoreFromBackup(offlineFormUuid, offlineForm, offlineFormManager);
    } else {
      deleteOfflineForm(offlineFormUuid);
    }
  }

  private void deleteOfflineForm(final String offlineFormUuid) {
    offlineFormManagerFactory.get(offlineFormUuid).deleteOfflineForm();
  }

  public void deleteBackupForm(final String offlineFormUuid) {
    // Deletes only the backup row, found by deriving its UUID from the original form's UUID.
    final String backupFormUuid = OfflineForm.getBackupFormUuid(offlineFormUuid);
    deleteOfflineForm(backupFormUuid);
  }

  public void restoreFromBackup(final String offlineFormUuid, final OfflineForm offlineForm,
      final OfflineFormManager offlineFormManager) {
    // Copies the backup form into the original's row, deletes the original's requests, recreates
    // the backup's requests under the original UUID and deletes the backup. offlineFormManager
    // must belong to the backup, since its requests are the ones copied.
    final OfflineFormTable offlineFormTable = getOfflineFormTable();
    final ReevaluationRequestTable requestTable = getRequestTable();
    try {
      offlineFormTable.restoreFromBackup(offlineForm, offlineFormUuid);
      requestTable.deleteAllReevaluationRequests(offlineFormUuid);
      List<ReevaluationRequest> requests = offlineFormManager.getReevaluationRequests();
      for (ReevaluationRequest request : requests) {
        ReactReevaluationRequest reactRequest = (ReactReevaluationRequest) request;
        reactRequest.setId(null);
        reactRequest.setFormUuid(offlineFormUuid);
        requestTable.createReevaluationRequest(reactRequest);
      }
      offlineFormManager.deleteOfflineForm();
    } catch (Exception e) {
      Timber.e(e, "Error while restoring the backup form");
    }
  }

  @NonNull
  private OfflineFormTable getOfflineFormTable() {
    // Both helpers resolve tables from the current account's database at call time.
    final Account account = accountProvider.getCurrentAccount();
    return accountDataProvider.get(account).getOfflineFormTable();
  }

  @NonNull
  private ReevaluationRequestTable getRequestTable() {
    final Account account = accountProvider.getCurrentAccount();
    return accountDataProvider.get(account)
        .getReevaluationRequestTable(sessionProvider.get().getTypeService());
  }

  public PendingFormUiResult getPendingFormUi(String offlineUuid) throws IOException {
    // Rebuilds an editable dynamic UI for a pending offline form by replaying its pending requests
    // onto the stored UI. For FORM_CHANGED forms it also builds the server's latest UI from cache
    // and maps the old values onto matching new components.
    PendingFormUiResult pendingResult;

    final SessionManager sessionManager = sessionProvider.get();
    Account account = accountProvider.getCurrentAccount();
    AccountDataDb db = accountDataProvider.get(account);
    final TypeService typeService = sessionManager.getTypeService();
    OfflineFormManager formManager = new OfflineFormManager(offlineUuid, db,
        typeService, analyticsService, cacheControllerProvider);
    OfflineForm offlineForm = formManager.getOfflineForm();
    // FORM_CHANGED forms get the conflict path below. SAVED forms set wasSaved on the
    // edit manager.
    boolean formIsChanged = offlineForm.getStatus() == OfflineForm.OfflineFormStatus.FORM_CHANGED;
    boolean wasSaved = offlineForm.getStatus() == OfflineForm.OfflineFormStatus.SAVED;
    ComponentCreatorFactory nodeFactory;
    // This JSON context also parses the cached latest form further down.
    JsonContext jsonContext = JsonContextCreator.create(typeService);
    TypedValue typedValue = offlineForm.getLatestUiConfigTv(jsonContext, sessionManager);
    nodeFactory = new ComponentCreatorFactory();
    List<GridLayout> gridLayouts = Lists.newArrayList();
    // Only for changed forms, every component of the old UI is disabled and its grids are
    // collected for position matching; otherwise gridLayouts stays empty.
    if (formIsChanged) {
      nodeFactory.setComponentCreatorListener(new ComponentCreatorFactory.ComponentCreatorListener() {
        @Override
        public void transformComponentCreator(ComponentCreator componentCreator) {
          if (componentCreator instanceof HasDisabled) {
            ((HasDisabled) componentCreator).setDisabled(true);
          }
          if (componentCreator instanceof GridLayout) {
            gridLayouts.add((GridLayout) componentCreator);
          }
        }
      });
    }

    final FieldContainerWrapper wrapper = FieldContainerWrapper.create(typedValue,
        nodeFactory, sessionManager.getUriTemplateProvider(),
        sessionManager.getTypeService(), deviceAttributes);
    final DynamicUserInterface previousUi = wrapper.getDynamicUi();

    // Walk through the reevaluations, find the node that we should map the value to
    // and apply the value to the node.
    final List<ReevaluationRequest> requests = formManager.getPendingReevaluationRequests();

    // Iterate the requests from latest to oldest
    // <component, list<request>>
    final Set<String> uuidSet = Sets.newHashSet();
    final ArrayListMultimap<SupportsMultipleValueRestoration, ReevaluationRequest> multipleChoiceMap =
        ArrayListMultimap.create();
    // The file-metadata list type id is null when the type is unknown; applyComponentValue uses it
    // to decide whether a value is deferred.
    Datatype fileMetadataType = sessionManager.getTypeService().getTypeByQualifiedName(
        FileMetadataConstants.QNAME);
    final Long fileMetadataListTypeId = fileMetadataType != null ? fileMetadataType.getList() : null;
    // Newest first: a single-value component gets only its newest request, since the UUID is then
    // marked seen. Multi-value components never mark their UUID, so all their requests are
    // collected. E.g. A1, B1, A2 for single-value A apply A2 and skip A1.
    for (int i = requests.size() - 1; i >= 0; i--) {
      ReevaluationRequest r = requests.get(i);
      final String latestNodeUuid = r.getComponentId();
      if (!uuidSet.contains(latestNodeUuid)) {
        // A component id not found in the UI matches neither branch, but its UUID is still marked
        // seen.
        final ComponentCreator creator = previousUi.findComponent(r.getComponentId());
        if (creator instanceof SupportsMultipleValueRestoration) {
          // For a multi-value field, add all requests to a list.
          // Later we will apply these requests in reverse order to recover the value.
          multipleChoiceMap.put((SupportsMultipleValueRestoration) creator, r);
        } else {
          if (creator instanceof ComponentCreator.SupportsValueRestoration) {
            applyComponentValue((ComponentCreator.SupportsValueRestoration) creator, r,
                fileMetadataListTypeId);
          }
          uuidSet.add(latestNodeUuid);
        }
      }
    }

    // For a multi-value field, apply a list of requests in reverse order to recover the value.
    for (SupportsMultipleValueRestoration node : multipleChoiceMap.keySet()) {
      List<ReevaluationRequest> requestList = multipleChoiceMap.get(node);
      // Requests were collected newest first, so reversing replays them oldest first to rebuild
      // the multi-value state.
      Collections.reverse(requestList);
      for (ReevaluationRequest r : requestList) {
        applyComponentValue(node, r, fileMetadataListTypeId);
      }
    }

    final CacheController cacheController = cacheControllerProvider.get(account);
    // Create reevaluation manager for pending form edit
    final OfflineFormEditManager manager = new OfflineFormEditManager(offlineUuid,
        formIsChanged, db, cacheController, sessionManager.getTypeService(),
        analyticsService, cacheControllerProvider, wasSaved);

    if (!formIsChanged) {
      // Nothing else needed for unchanged form.
      pendingResult = new PendingFormUiResult(previousUi, manager);
    } else {
      // The cached response for the form's GET URL holds the server's latest version, parsed with
      // the same JSON context.
      String cachedResponseJson = cacheController.getCachedResponseJson(offlineForm.getFormGetUrl());
      // The latest UI is built with its own factory, separate from nodeFactory.
      TypedValue latestFormTv = JsonConverter.fromJson(cachedResponseJson, jsonContext);
      // Only non-blank labels are indexed; with duplicate labels the last component created wins.
      final Map<String, ComponentCreator> labelToNewCreator = Maps.newHashMap();
      final ComponentCreatorFactory latestComponentCreatorFactory = new ComponentCreatorFactory();
      latestComponentCreatorFactory.setComponentCreatorListener(
          new ComponentCreatorFactory.ComponentCreatorListener() {
            @Override
            public void transformComponentCreator(ComponentCreator componentCreator) {
              if (componentCreator instanceof HasLabel) {
                final String label = ((HasLabel) componentCreator).getLabel();
                if (!Utils.isStringBlank(label)) {
                  labelToNewCreator.put(label, componentCreator);
                }
              }
            }
          });
      final FieldContainerWrapper latestWrapper = FieldContainerWrapper.create(latestFormTv,
          latestComponentCreatorFactory, sessionManager.getUriTemplateProvider(),
          sessionManager.getTypeService(), deviceAttributes);

      // Apply reevaluations to the latest ui.
      ImmutableList<Pair<ComponentCreator, ReevaluationRequest>> requestNodeList
          = buildRequestAndCreatorList(previousUi, formManager);
      final DynamicUserInterface latestUi = latestWrapper.getDynamicUi();

      // New requests are numbered from 0 in the order they are mapped.
      int newIndex = 0;

      // Get the corresponding component in the latest UI by grid position or label and apply the
      // reevaluation request.
      final Set<MultipleFileUploadField> clearedComponents = Sets.newHashSet();
      // The list is newest first, so walking it backwards maps requests oldest first and keeps
      // newIndex in their original order.
      for (int i = requestNodeList.size() - 1; i >= 0; i--) {
        final Pair<ComponentCreator, ReevaluationRequest> pair = requestNodeList.get(i);
        final ComponentCreator oldCreator = pair.first;
        if (!(oldCreator instanceof HasLabel)) {
          continue;
        }
        // Components with identical labels map to the same new component.
        ComponentCreator latestComponent = getNewComponentAtSameGridPosition(oldCreator, gridLayouts,
            labelToNewCreator);
        if (latestComponent == null) {
          latestComponent = labelToNewCreator.get(((HasLabel) oldCreator).getLabel());
        }
        if (latestComponent == null) {
          continue;
        }
        // Don't apply a reevaluation to disabled or read-only fields
        if (latestComponent instanceof Field) {
          Field field = (Field) latestComponent;
          if (field.isDisabled() || field.isReadOnly()) {
            continue;
          }
        }

        // Skip picker fields
        if (latestComponent instanceof PickerField) {
          continue;
        }

        final ReevaluationRequest oldRequest = pair.second;
        ComponentCreator.SupportsValueRestoration nodeWithValue = null;
        Long listTypeId = null;

        // Multiple choice fields map when their option display values match in order, whatever
        // their classes; other components must have exactly the same class.
        if (latestComponent instanceof MultipleChoiceField
            && oldCreator instanceof MultipleChoiceField) {
          boolean shouldMap = shouldMapMultipleChoiceField((MultipleChoiceField) latestComponent,
              (MultipleChoiceField) oldCreator);
          if (shouldMap) {
            nodeWithValue = (ComponentCreator.SupportsValueRestoration) latestComponent;
          }
        } else if (latestComponent.getClass() == oldCreator.getClass()) {
          if (latestComponent instanceof SupportsMultipleValueRestoration &&
              oldCreator instanceof SupportsMultipleValueRestoration) {
            // The first request for a given new multi-file uploader clears it and seeds it with
            // the old field's default value; clearedComponents keeps later requests from wiping
            // earlier restored files.
            if (latestComponent instanceof MultipleFileUploadField &&
                oldCreator instanceof MultipleFileUploadField &&
                !clearedComponents.contains(latestComponent)) {
              final MultipleFileUploadField latestFileUploader = (MultipleFileUploadField) latestComponent;
              latestFileUploader.clearValue();
              // Set the default value of the latest component
              final MultipleFileUploadField oldFileUpload = (MultipleFileUploadField) oldCreator;
              latestFileUploader.setInitialValue(oldFileUpload.getDefaultValue());
              clearedComponents.add(latestFileUploader);
            }
            nodeWithValue = (SupportsMultipleValueRestoration) latestComponent;
            listTypeId = fileMetadataListTypeId;
          } else if (latestComponent.getClass() == TextField.class) {
            // Text fields map only when both keyboards are non-null and equal.
            final Keyboard latestKeyboard = ((TextField) latestComponent).getKeyboard();
            final Keyboard oldKeyboard = ((TextField) oldCreator).getKeyboard();
            if (latestKeyboard != null && oldKeyboard != null && latestKeyboard.equals(oldKeyboard)) {
              nodeWithValue = (ComponentCreator.SupportsValueRestoration) latestComponent;
            }
          } else {
            nodeWithValue = (ComponentCreator.SupportsValueRestoration) latestComponent;
          }
        }

        if (nodeWithValue != null) {
          mapValue(nodeWithValue, newIndex, oldRequest, manager, listTypeId);
          newIndex++;
        }
      }
      pendingResult = new PendingFormUiResult(previousUi, latestUi, manager);
    }
    return pendingResult;
  }

  /**
   * Apply the value to the node.
   *
   * @param node        Node to which the value is applied
   * @param index       Index of the updated reevaluationRequests in the offline db
   * @param request     Previous ReevaluationRequest
   * @param manager     Used for creating updated reevaluationRequests
   * @param listTypeId  Talsatra CDT List TypeId
   */
  private void mapValue(
      ComponentCreator.SupportsValueRestoration node, int index,
      ReevaluationRequest request, OfflineFormEditManager manager, Long listTypeId
  ) {
    // The new request takes the new index, the new component's id and its SAIL saveInto, with the
    // rest from the old request. It is persisted through the edit manager before the value is
    // applied.
    ReevaluationRequest updateReevaluationRequest = ReevaluationRequest.forUpdatedForm(index,
        ((ComponentCreator) node).getId(), node.getSailSaveInto(), request);
    manager.createReevaluationRequest(updateReevaluationRequest);
    applyComponentValue(node, updateReevaluationRequest, listTypeId);
  }

  /**
   * Apply the value to the component creator. Requests that are not plain values are wrapped
   * in a Deferred typed value so that they are treated as requests instead of values.
   */
  private void applyComponentValue(ComponentCreator.SupportsValueRestoration restorableCreator,
      ReevaluationRequest request, final Long fileMetadataListTypeId) {
    // A request becomes DEFERRED when it is UNSET, holds a DOCUMENT value, or holds a
    // file-metadata list that was not yet sent. E.g. an unsent file list is deferred, but once
    // isSentRequest() is true the list is applied as a value.
    final TypedValue typedValue = request.getValue();
    final Long valueType = typedValue != null ? typedValue.getInstanceType() : null;
    boolean isValue = request.getState() != ReevaluationRequest.State.UNSET
        && !TalsatraTypeLong.DOCUMENT.equals(valueType)
        && (request.isSentRequest() || valueType == null || !valueType
            .equals(fileMetadataListTypeId));
    restorableCreator.updateInitialModelValue(isValue
        ? request.getValue()
        : new TypedValue(TalsatraTypeLong.DEFERRED, request));
  }

  public ReevaluationResponse reevaluateOfflineReact(final String requestBody, final String uiJson,
      final Uri url, final LoggingContext loggingContext) {
    ReactContainerWrapper reactResponse;
    // Runs a React reevaluation through ReactOfflineMessageConverter, which receives the current
    // UI JSON and no form URL or UUID. The request body is the raw JSON string, written by
    // ReactValueJsonConverter.
    AccountDataDb db = accountDataProvider.get(accountProvider.getCurrentAccount());
    ReactOfflineMessageConverter offlineEvaluatorMessageConverter =
        new ReactOfflineMessageConverter(null, uiJson, deviceAttributes,
            sessionProvider.get(), db, cacheControllerProvider.get(db), null,
            attachmentsExtractorProvider, preferences, activeOfflineFormsTracker);

    // REACT request type with the last flag true, unlike the form fetches, which pass false.
    HttpHeaders headers = HttpUtils.getOfflineSailHeaders(HttpUtils.RequestType.REACT,
        sessionProvider.get(), preferences, deviceAttributes, true);
    if (loggingContext != null) {
      loggingContext.addToHeaders(headers);
    }
    HttpEntity<String> requestEntity = new HttpEntity<>(requestBody,
        headers);

    final RestTemplate restTemplate = templates.createTemplate(offlineEvaluatorMessageConverter,
        new ReactValueJsonConverter());
    restTemplate.setErrorHandler(new ReevaluationResponseErrorHandler());

    ResponseEntity<ReactContainerWrapper> responseEntity =
        restTemplate.exchange(url.toString(), HttpMethod.POST, requestEntity,
            ReactContainerWrapper.class);

    reactResponse = responseEntity.getBody();
    return getReevaluationResponse(reactResponse, url, responseEntity.getStatusCode());
  }

  public ResponseEntity<String> reevaluateForOfflineFallback(final String data, final Uri url) {
    // Sends the data with uncached online SAIL headers and returns the raw response string from
    // ReactFallbackMessageConverter, without interpreting it.
    final SessionManager sessionManager = sessionProvider.get();
    final HttpHeaders headers = HttpUtils.getSailHeaders(
        HttpUtils.RequestType.get(true), sessionManager, preferences, deviceAttributes);
    final HttpEntity<String> requestEntity = new HttpEntity<>(data, headers);
    final RestTemplate restTemplate = templates.createTemplate(
        new ReactFallbackMessageConverter(deviceAttributes));
    restTemplate.setErrorHandler(new ReevaluationResponseErrorHandler());
    return restTemplate.exchange(url.toString(), HttpMethod.POST, requestEntity, String.class);
  }

  private ReevaluationResponse getReevaluationResponse(final AbstractContainerWrapper response,
      final Uri url, final HttpStatus statusCode) {
    // basically we're looking at our response and figuring out if it's a ui, task chain, or complete
    if (response.isTaskDiscarded()) {
      return ReevaluationResponse.taskDiscarded();
    } else if (response.isSubmissionComplete()) {
      return ReevaluationResponse.submissionComplete();
    } else if (response.isReactUi()) {
      if (statusCode == HttpStatus.CREATED) {
        return ReevaluationResponse.chainedTask(url, false);
      } else {
        return ReevaluationResponse.newUi(response.getReactUi());
      }
    } else if (response.isDynamicUi()) {
      if (statusCode == HttpStatus.CREATED) {
        // Only a chained dynamic UI is stored under url here; chained React UIs are not stored,
        // and legacy forms are always stored and reported as chained.
        storedForms.put(url, response.getDynamicUi());
        return ReevaluationResponse.chainedTask(url, false);
      } else {
        return ReevaluationResponse.newUi(response.getDynamicUi());
      }
    } else if (response.isLegacy()) {
      storedForms.put(url, response.getLegacyForm());
      return ReevaluationResponse.chainedTask(url, true);
    } else {
      return null;
    }
  }

  /**
   * Returns the corresponding ComponentCreator if the old ComponentCreator and the new ComponentCreator
   * are in the same component of the same grid
   *
   * @param creator        The component in the old UI
   * @param gridLayouts    The list of grids of the old UI
   * @param labelToCreator The labels of all components in the new UI which have non-null labels, mapped to
   *                       ComponentCreator
   * @return The componentCreator of the new component at the same position of gridLayout
   */
  private ComponentCreator getNewComponentAtSameGridPosition(ComponentCreator creator,
      List<GridLayout> gridLayouts, Map<String, ComponentCreator> labelToCreator) {
    // Uses the first collected old grid that contains the component; an unlabelled or missing grid
    // gives null.
    GridLayout oldGridLayout = null;
    for (GridLayout gridLayout : gridLayouts) {
      if (gridLayout.findComponent(creator.getId()) != null) {
        oldGridLayout = gridLayout;
        break;
      }
    }

    if (oldGridLayout == null || Utils.isStringBlank(oldGridLayout.getLabel())) {
      return null;
    }

    final ComponentCreator newCreatorWithSameLabel = labelToCreator.get(oldGridLayout.getLabel());
    // The new component found by the grid's label must itself be a GridLayout, or no position
    // match is made.
    if (!(newCreatorWithSameLabel instanceof GridLayout)) {
      return null;
    }
    final GridLayout newGridLayout = (GridLayout) newCreatorWithSameLabel;
    int[] location = oldGridLayout.getLocation(creator);
    if (location != null) {
      // Returns the new grid's component at the two indices getLocation gives for the old
      // component.
      return newGridLayout.getComponent(location[0], location[1]);
    } else {
      return null;
    }
  }

  /**
   * Determines if a multiple choice field should be mapped to a new UI. The criteria is
   * both UI should have the same number of options and the values for corresponding options have
   * to be the same.
   *
   * @return true if the new UI should be mapped. False otherwise.
   */
  private boolean shouldMapMultipleChoiceField(
      MultipleChoiceField latestMultipleChoiceField,
      MultipleChoiceField oldMultipleChoiceField) {
    List<String> latestOptionDisplayValues =
        latestMultipleChoiceField.getOptionDisplayValues();
    List<String> oldOptionDisplayValues =
        oldMultipleChoiceField.getOptionDisplayValues();

    // Null option lists count as empty, so two null lists map. Otherwise values must match in
    // order, e.g. ["A","B"] with ["A","B"] maps, but ["A","B"] with ["B","A"] does not, and
    // neither does a null value in the latest list.
    int latestLength = getListSize(latestOptionDisplayValues);
    int oldLength = getListSize(oldOptionDisplayValues);
    if (latestLength != oldLength) {
      return false;
    }

    boolean shouldMap = true;
    for (int i = 0; i < latestLength; i++) {
      String val1 = latestOptionDisplayValues.get(i);
      String val2 = oldOptionDisplayValues.get(i);
      if (val1 == null || !val1.equals(val2)) {
        shouldMap = false;
        break;
      }
    }
    return shouldMap;
  }

  private int getListSize(List list) {
    return list != null ? list.size() : 0;
  }

  // Returns the labeled, restorable components paired with their latest reevaluation requests
  private ImmutableList<Pair<ComponentCreator, ReevaluationRequest>> buildRequestAndCreatorList(
      final DynamicUserInterface ui, final OfflineFormManager offlineFormManager) {
    // Builds the list newest first. Labelled multi-value components keep every request, and
    // single-value components keep only their newest request, and only when labelled and
    // restorable.
    final ImmutableList.Builder<Pair<ComponentCreator, ReevaluationRequest>> builder =
        ImmutableList.builder();
    final List<ReevaluationRequest> requests = offlineFormManager.getReevaluationRequests();
    // Multi-value requests at or below this index are marked sent, which makes applyComponentValue
    // treat their file lists as values instead of deferring them.
    final long lastEvaluatedRequestIndex = offlineFormManager.getLastEvaluatedRequestIndex();
    final Set<String> uuidSet = Sets.newHashSet();
    for (int i = requests.size() - 1; i >= 0; i--) {
      final ReevaluationRequest request = requests.get(i);
      String uuid = request.getComponentId();
      if (!uuidSet.contains(uuid)) {
        ComponentCreator component = ui.findComponent(request.getComponentId());
        if ((component instanceof HasLabel)
            && (component instanceof SupportsMultipleValueRestoration)) {
          // For a multi-value field, add all requests to a list.
          // Later we will apply these requests in reverse order to recover the value.
          if (request.getIndex() <= lastEvaluatedRequestIndex) {
            request.markAsSent();
          }
          builder.add(new Pair<ComponentCreator, ReevaluationRequest>(component, request));
        } else {
          uuidSet.add(uuid);
          if ((component instanceof HasLabel)
              && (component instanceof ComponentCreator.SupportsValueRestoration)) {
            builder.add(new Pair<ComponentCreator, ReevaluationRequest>(component, request));
          }
        }
      }
    }
    return builder.build();
  }

  /**
   * Check the pending form that has been submitted offline for any changes that may have occurred.
   * Offline SAIL headers are only sent when the pending form's type is MODERN STATIC FORM.
   *
   * @param formGetUrl   The GET url for the static form.
   * @param hash         The hash of that form from when it was first downloaded for offline.
   * @param pendingFormType Form type value on pending offline form
   * @return Boolean indicator for whether or not the pending form has changed.
   */
  public boolean checkPendingFormForChanges(final Uri formGetUrl, final String hash,
      final OfflineForm.UiType pendingFormType) {
    // Only modern static forms send offline SAIL headers; others send empty headers plus the hash
    // and presubmission logging.
    boolean isStale = false;

    final CheckPendingActionMessageConverter converter = new CheckPendingActionMessageConverter(
        deviceAttributes.getColumnFormat(), sessionProvider.get());

    final HttpHeaders headers;
    if (pendingFormType == OfflineForm.UiType.MODERN_STATIC_FORM) {
      headers = HttpUtils.getOfflineSailHeaders(HttpUtils.RequestType.REACT, sessionProvider.get(),
          preferences, deviceAttributes, false);
    } else {
      headers = new HttpHeaders();
    }
    headers.add("X-Talsatra-Offline-Cached-Form-Hash", hash);
    LoggingContext.presubmission().addToHeaders(headers);
    final HttpEntity<String> requestEntity = new HttpEntity<>("", headers);

    final RestTemplate restTemplate = templates.createTemplate(converter,
        stringHttpMessageConverter());

    restTemplate.setErrorHandler(new FormResponseErrorHandler());
    final ResponseEntity<TypedValue> response = restTemplate.exchange(
        formGetUrl.toString(), HttpMethod.GET, requestEntity, TypedValue.class);
    // A reply without the hash header counts as unchanged; the form is stale only when a different
    // hash comes back.
    final String lastHash = response.getHeaders().getFirst("X-Talsatra-Offline-Cached-Form-Hash");
    if (lastHash != null && !hash.equals(lastHash)) {
      isStale = true;
    }

    return isStale;
  }

  public TaskList retrieveTaskList(String taskListUri, boolean alwaysFetchFromServer) {
    SessionManager sessionManager = sessionProvider.get();
    // Resolves the list URI from the site's task list template; the always-fetch header is added
    // only on request.
    Uri taskListUrl = Uri.parse(
        sessionManager.getSitesTaskListUriTemplate().getListUri(taskListUri));
    RestTemplate restTemplate = templates.createTemplate(
        new MappingJackson2HttpMessageConverter());
    restTemplate.setErrorHandler(new RecordsResponseErrorHandler());
    HttpHeaders headers = new HttpHeaders();
    if (alwaysFetchFromServer) {
      TalsatraRequest.markAsOfflineRequestAlwaysFetchFromServer(headers);
    }
    HttpEntity<?> request = new HttpEntity<>(headers);
    TaskList taskList = restTemplate.exchange(
        taskListUrl.toString(), HttpMethod.GET, request, TaskList.class).getBody();

    // A null body becomes an empty TaskList, so callers never receive null.
    if (taskList == null) {
      taskList = new TaskList();
    }
    return taskList;
  }

  public TaskList retrieveTaskListForLink(String linkUrl) {
    RestTemplate restTemplate = templates.createTemplate(
        new MappingJackson2HttpMessageConverter());
    restTemplate.setErrorHandler(new RecordsResponseErrorHandler());
    URI url = null;
    try {
      url = new URI(linkUrl);
    } catch (Exception ignored) { }
    // As in retrieveTaskList, a null body becomes an empty TaskList.
    TaskList result = restTemplate.getForObject(url, TaskList.class);
    if (result == null) {
      result = new TaskList();
    }
    return result;
  }

  private HttpMessageConverter getUiResponseConverter(boolean doNotUseCached, SessionManager sessionManager) {
    // true gives ReactFormMessageConverter, which also gets the non-SAIL-forms flag; false gives
    // FieldContainerTypedValueMessageConverter.
    return doNotUseCached ? new ReactFormMessageConverter(
        sessionManager, deviceAttributes, clientFeatures.enableNonSailForms()) : new FieldContainerTypedValueMessageConverter(sessionManager, deviceAttributes);
  }

  public void updateTaskFavoriteState(final String taskId, final boolean isFavorite) {
    // A null favorite URI makes this a no-op. Otherwise marking a favorite POSTs with no body, and
    // unmarking DELETEs the same URI.
    final String templateUri = sessionProvider.get()
        .getFavoriteTaskUriTemplate().getFavoriteUri(taskId);
    if (templateUri == null) {
      return;
    }
    final RestTemplate restTemplate = templates.createTemplate();
    if (isFavorite) {
      restTemplate.postForLocation(templateUri, null);
    } else {
      restTemplate.delete(templateUri);
    }
  }

  private AbstractContainerWrapper exchangeSailUi(HttpMethod method, String url,
      HttpHeaders headers, HttpMessageConverter uiResponseConverter, Object body,
      HttpMessageConverter bodyRequestConverter) {
    // Shared SAIL exchange. uiResponseConverter reads the reply and bodyRequestConverter writes
    // the body. URI.create throws IllegalArgumentException for a malformed url, and a bodiless
    // reply returns null, which storeWrappedForm turns into NO_FORM.
    RestTemplate restTemplate = templates.createTemplate(uiResponseConverter,
        bodyRequestConverter);
    restTemplate.setErrorHandler(new FormResponseErrorHandler());
    HttpEntity<Object> requestEntity = new HttpEntity<>(body, headers);
    ResponseEntity<FieldContainerWrapper> responseEntity =
        restTemplate.exchange(URI.create(url), method, requestEntity, FieldContainerWrapper.class);
    return (AbstractContainerWrapper) responseEntity.getBody();
  }

  /**
   * The string value is the PUT body that retrieveAndStoreOnlineForm sends for FetchType.TASK.
   */
  public enum TaskStatus {
    ACCEPTED("accepted"),
    ASSIGNED("assigned");

    private String status;

    TaskStatus(String status) {
      this.status = status;
    }

    public String getValue() {
      return status;
    }
  }

  /**
   * Stores results from a call to reevaluate() on the server
   */
  public static class ReevaluationResponse {

    /**
     * Each factory sets at most one of the dynamic UI, the React UI, the chained URL or the
     * discarded flag; legacyChainedForm only changes getChainResult.
     */
    private final DynamicUserInterface ui;
    private final ReactUserInterface reactUi;
    private final Uri chainedTaskUrl;
    private final boolean legacyChainedForm;
    private final boolean taskDiscarded;

    private ReevaluationResponse(final DynamicUserInterface ui,
        ReactUserInterface reactUi, Uri task,
        boolean legacyChainedForm, boolean taskDiscarded) {
      this.ui = ui;
      this.reactUi = reactUi;
      this.chainedTaskUrl = task;
      this.legacyChainedForm = legacyChainedForm;
      this.taskDiscarded = taskDiscarded;
    }

    /**
     * Creates a ReevaluationResponse for a successful submission
     */
    public static ReevaluationResponse submissionComplete() {
      return new ReevaluationResponse(null, null, null, false, false);
    }

    /**
     * Creates a ReevaluationResponse for a chained task
     */
    public static ReevaluationResponse chainedTask(Uri task, boolean legacy) {
      return new ReevaluationResponse(null, null, task, legacy, false);
    }

    /**
     * Creates a ReevaluationResponse for a dynamic ui
     */
    public static ReevaluationResponse newUi(DynamicUserInterface ui) {
      return new ReevaluationResponse(ui, null, null, false, false);
    }

    /**
     * Creates a ReevaluationResponse for a React ui
     */
    public static ReevaluationResponse newUi(ReactUserInterface ui) {
      return new ReevaluationResponse(null, ui, null, false, false);
    }

    /**
     * Creates a ReevaluationResponse for a task that was discarded on submission
     */
    static ReevaluationResponse taskDiscarded() {
      return new ReevaluationResponse(null, null, null, false, true);
    }

    public boolean isSubmissionComplete() {
      // Anything without a chained URL or UI counts as complete, including a response built by
      // taskDiscarded().
      return !isChainedTask() && !isUi();
    }

    public boolean isChainedTask() {
      return chainedTaskUrl != null;
    }

    public FormResult getChainResult() {
      // Non-legacy chains always report DYNAMIC_TASK, including chains that
      // getReevaluationResponse built from a React UI.
      if (legacyChainedForm) {
        return FormResult.LEGACY_TASK;
      } else {
        return FormResult.DYNAMIC_TASK;
      }
    }

    public boolean isUi() {
      return ui != null || reactUi != null;
    }

    public DynamicUserInterface getUi() {
      return ui;
    }

    public boolean isTaskDiscarded() {
      return taskDiscarded;
    }

    public Uri getChainedTaskUrl() {
      return chainedTaskUrl;
    }
  }

  /**
   * The two-argument constructor leaves previous null, so there is no conflict and the given UI
   * becomes current. getPendingFormUi uses the three-argument form only for FORM_CHANGED forms,
   * with the old UI as previous and the latest as current.
   */
  public static class PendingFormUiResult {
    private final DynamicUserInterface current;
    private final DynamicUserInterface previous;
    private final OfflineFormEditManager editManager;

    PendingFormUiResult(DynamicUserInterface pendingUi, OfflineFormEditManager editManager) {
      this(null, pendingUi, editManager);
    }

    PendingFormUiResult(DynamicUserInterface previous, DynamicUserInterface current,
        OfflineFormEditManager editManager) {
      this.current = current;
      this.previous = previous;
      this.editManager = editManager;
    }

    public boolean isFormConflict() {
      return this.previous != null;
    }

    public DynamicUserInterface getPrevious() {
      return previous;
    }

    public DynamicUserInterface getCurrent() {
      return current;
    }

    public OfflineFormEditManager getOfflineFormEditManager() {
      return editManager;
    }
  }

  /**
   * success carries the hash and ALL_CACHED with no message; error carries the message and the
   * given failure state with no hash. isError depends only on the message.
   */
  public static class OfflineFormResponse {
    final String formHash;
    final String errorMessage;
    private final CachedResponseTable.OfflineFormState offlineFormState;

    public static OfflineFormResponse success(String hash) {
      return new OfflineFormResponse(hash, CachedResponseTable.OfflineFormState.ALL_CACHED, null);
    }

    public static OfflineFormResponse error(String errorMessage,
        CachedResponseTable.OfflineFormState state) {
      return new OfflineFormResponse(null, state, errorMessage);
    }

    private OfflineFormResponse(String formHash, CachedResponseTable.OfflineFormState state,
        String errorMessage) {
      this.formHash = formHash;
      this.offlineFormState = state;
      this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
      return errorMessage;
    }

    public boolean isError() {
      return errorMessage != null;
    }

    public String getFormHash() {
      return formHash;
    }

    public CachedResponseTable.OfflineFormState getOfflineFormState() {
      return offlineFormState;
    }
  }

  /**
   * Pending offline form data handed to the UI layer; forTest leaves the UUID and the all-requests
   * list null.
   */
  public static class ModernPendingUiData {
    /**
     * The current UI to show the Pending Action.
     */
    @NonNull private final String current;

    /**
     * The Uuid for the offline form.
     */
    @NonNull private final String offlineFormUuid;

    /**
     * A list of saves that did not get evaluated before going offline for this particular offline
     * form.
     */
    @NonNull private final List<ReactReevaluationRequest> pendingReactReevaluationRequests;

    /**
     * A list of saves that may have occurred before going offline and after for this particular
     * offline form.
     */
    @NonNull private final List<ReactReevaluationRequest> allReactReevaluationRequests;

    /**
     * A String representation of the save and file upload states for this particular offline form.
     */
    @Nullable private final String fileUploadState;

    ModernPendingUiData(@NonNull final String current,
        @NonNull final String offlineFormUuid, @NonNull
    final List<ReactReevaluationRequest> pendingReactReevaluationRequests,
        @NonNull final List<ReactReevaluationRequest> allReactReevaluationRequests,
        @Nullable final String fileUploadState
    ) {
      this.current = current;
      this.offlineFormUuid = offlineFormUuid;
      this.pendingReactReevaluationRequests = pendingReactReevaluationRequests;
      this.allReactReevaluationRequests = allReactReevaluationRequests;
      this.fileUploadState = fileUploadState;
    }

    @VisibleForTesting
    public static ModernPendingUiData forTest(String uiConfigJson,
        final List<ReactReevaluationRequest> reactRequestList, @Nullable String fileUploadState) {
      return new ModernPendingUiData(uiConfigJson, null, reactRequestList, null, fileUploadState);
    }

    public String getCurrent() {
      return current;
    }

    public String getOfflineFormUuid() {
      return offlineFormUuid;
    }

    public List<ReactReevaluationRequest> getPendingReevaluationRequests() {
      return pendingReactReevaluationRequests;
    }

    public List<ReactReevaluationRequest> getAllReevaluationRequests() {
      return allReactReevaluationRequests;
    }

    @Nullable public String getFileUploadState() {
      return fileUploadState;
    }

  }

  /**
   * The result from attempting to get a form.
   */
  public enum FormResult {
    /**
     * hasForm is true for every value but NO_FORM, ACCEPT_FAILED included; OFFLINE_TASK counts as
     * neither a start form nor React.
     */
    NO_FORM, LEGACY_START_FORM, DYNAMIC_START_FORM, REACT_START_FORM, LEGACY_TASK, DYNAMIC_TASK,
    REACT_TASK, OFFLINE_TASK, ACCEPT_FAILED;

    public boolean hasForm() {
      return this != NO_FORM;
    }

    public boolean isStartForm() {
      return this == REACT_START_FORM || this == DYNAMIC_START_FORM || this == LEGACY_START_FORM;
    }

    public boolean isReact() {
      return this == REACT_TASK || this == REACT_START_FORM;
    }
  }

  /**
   * Whether we should be retrieving a task or a action form
   */
  public enum FetchType {
    /**
     * QUICKTASK is neither an action, nor offline, nor the online-only TASK, so it is fetched
     * online with a GET.
     */
    ACTION, OFFLINE_ACTION, TASK, OFFLINE_TASK, QUICKTASK;

    public boolean isAction() {
      return this == ACTION || this == OFFLINE_ACTION;
    }

    public boolean isOffline() {
      return this == OFFLINE_ACTION || this == OFFLINE_TASK;
    }

    public boolean isOnlineOnlyTask() {
      return this == TASK;
    }
  }

  /**
   * A result counts as offline when it carries a non-blank form UUID; formSubmitted results carry
   * no FormResult, only the completion flag and an optional banner.
   */
  public static class ActionFormRetrievalResult {

    private final FormResult formResult;
    private final String offlineFormUuid;
    private final boolean submissionComplete;
    private final String bannerMessage;

    private ActionFormRetrievalResult(FormResult formResult,
        @Nullable String offlineFormUuid, boolean submissionComplete, String bannerMessage) {
      this.formResult = formResult;
      this.offlineFormUuid = offlineFormUuid;
      this.submissionComplete = submissionComplete;
      this.bannerMessage = bannerMessage;
    }

    public static ActionFormRetrievalResult withFormResult(final FormResult formResult,
        @Nullable String offlineFormUuid) {
      return new ActionFormRetrievalResult(formResult, offlineFormUuid, false, null);
    }

    private static ActionFormRetrievalResult formSubmitted(String bannerMessage) {
      // No form result or offline form UUID: the submission is already complete
      return new ActionFormRetrievalResult(null, null, true, bannerMessage);
    }

    public FormResult getFormResult() {
      return formResult;
    }

    public String getOfflineFormUuid() {
      return offlineFormUuid;
    }

    public boolean isOffline() {
      return !Utils.isStringBlank(offlineFormUuid);
    }

    public boolean isSubmissionComplete() {
      return submissionComplete;
    }

    public String getBannerMessage() {
      return bannerMessage;
    }
  }
}
